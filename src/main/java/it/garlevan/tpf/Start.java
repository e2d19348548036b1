/*
 * Reads http.port from the webapp's configuration file, using 8080 when it is absent. Starts
 * Tomcat serving the webapp directory at the root context and blocks until the server stops. Both
 * paths are relative to the working directory.
 */
package it.garlevan.tpf;

import it.garlevan.tpf.common.containers.LProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.catalina.startup.Tomcat;

/**
 * Starts the web application in embedded Tomcat on the port of its settings (http.port).
 */
public class Start {

	static final String WEBAPP = "src/main/webapp";

	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(WEBAPP + "/WEB-INF/configuration.properties")) {
			p.load(in);
		}
		start(U.cint(new LProperties(p).getS("http.port", "8080"))).getServer().await();
	}

	public static Tomcat start(int port) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		tomcat.setPort(port);
		// Calling getConnector creates the default HTTP connector on the set port; without it the
		// embedded server would not listen.
		tomcat.getConnector();
		tomcat.addWebapp("", new File(WEBAPP).getAbsolutePath());
		tomcat.start();
		return tomcat;
	}
}
