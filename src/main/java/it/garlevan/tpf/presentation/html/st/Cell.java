package it.garlevan.tpf.presentation.html.st;

/**
 * One rendered cell of a DataColumn: its text and how it is to be shown.
 */
public class Cell {

	public enum Contents { TEXT, PERCENTAGE }

	public enum Alignment { LEFT, RIGHT }

	public enum Typography { NORMAL }

	public enum Alarm { NONE }

	public final String text;
	public final Contents contents;
	public final Alignment alignment;
	public final Typography typography;
	public final Alarm alarm;
	public final String width;

	public Cell(String text, Contents contents, Alignment alignment, Typography typography, Alarm alarm, String width) {
		this.text = text;
		this.contents = contents;
		this.alignment = alignment;
		this.typography = typography;
		this.alarm = alarm;
		this.width = width;
	}
}
