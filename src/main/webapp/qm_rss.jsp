<%@ page contentType="application/rss+xml;charset=UTF-8" trimDirectiveWhitespaces="true"
	import="it.garlevan.tpf.common.containers.*,it.garlevan.tpf.presentation.html.Tag,java.text.SimpleDateFormat,java.util.*" %><%
	// The RSS 2.0 view of RSS_feedInfo (title, link, description, language, pubDate, lastBuildDate,
	// ttl) and RSS_articles (title, link, description, guid, pubDate); dates are Unix seconds.
	LContext ctx = (LContext) session.getAttribute("TPF_CONTESTO");
	LTable feed = ctx.getLt("RSS_feedInfo");
	LTable art = ctx.getLt("RSS_articles");
	SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
%><?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
  <title><%= Tag.safeHtml(feed.getS(0, 0)) %></title>
  <link><%= Tag.safeHtml(feed.getS(0, 1)) %></link>
  <description><%= Tag.safeHtml(feed.getS(0, 2)) %></description>
  <language><%= Tag.safeHtml(feed.getS(0, 3)) %></language>
  <pubDate><%= rfc822.format(new Date(feed.getI(0, 4) * 1000L)) %></pubDate>
  <lastBuildDate><%= rfc822.format(new Date(feed.getI(0, 5) * 1000L)) %></lastBuildDate>
  <ttl><%= feed.getI(0, 6) %></ttl>
<% for (int r = 0; r < art.numRows(); r++) { %>
  <item>
    <title><%= Tag.safeHtml(art.getS(r, 0)) %></title>
    <link><%= Tag.safeHtml(art.getS(r, 1)) %></link>
    <description><%= Tag.safeHtml(art.getS(r, 2)) %></description>
    <guid isPermaLink="false"><%= Tag.safeHtml(art.getS(r, 3)) %></guid>
    <pubDate><%= rfc822.format(new Date(art.getI(r, 4) * 1000L)) %></pubDate>
  </item>
<% } %>
</channel>
</rss>
