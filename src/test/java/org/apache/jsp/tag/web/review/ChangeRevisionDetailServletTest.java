/*
 * Runs the webapp once per class in Jetty on a free port. Each test calls get, which builds a
 * query string, asserts HTTP 200 and returns the body with its white space folded. The tests then
 * compare the whole page or its start, end or contents.
 */
package org.apache.jsp.tag.web.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Starts the webapp of src/main/webapp in Jetty 6 and makes real GETs on /changeRevisionDetail.
 * Runs of white space in the output are folded to one space.
 */
public class ChangeRevisionDetailServletTest {

  private static Server server;
  private static SelectChannelConnector connector;

  @BeforeClass
  public static void start() throws Exception {
    server = new Server();
    connector = new SelectChannelConnector();
    // Port 0 lets the system choose a free port, and get reads the real port back with
    // getLocalPort.
    connector.setPort(0);
    server.addConnector(connector);
    // The webapp is served at the root context path, so rendered links carry no prefix before
    // their own paths.
    server.setHandler(new WebAppContext("src/main/webapp", "/"));
    server.start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  /** Each pair of arguments is a parameter's name and its value. */
  private static String get(String... params) throws Exception {
    StringBuilder query = new StringBuilder();
    // Arguments must come in pairs, because an odd count fails on params[i + 1]. Only the values
    // are URL-encoded, not the names.
    for (int i = 0; i < params.length; i += 2)
      query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
    URL url = new URL("http://localhost:" + connector.getLocalPort() + "/changeRevisionDetail" + query);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    assertEquals(200, connection.getResponseCode());
    try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
      // The \A delimiter makes next() return the whole body as one token. An empty body would
      // throw instead.
      return scanner.useDelimiter("\\A").next().replaceAll("\\s+", " ").trim();
    }
  }

  @Test
  public void rendersPathRevisionLinkAndDiffsLink() throws Exception {
    // Path "src/Main.java" is shown as "/src/Main.java". The revision link opens in _blank, the
    // counts appear as (+5 -2), and the diffs link pairs diffRevision as r1 with revision as r2.
    assertEquals("<a href=\"/browse/repo/src/Main.java\" target=\"cs_details\"> /src/Main.java </a>"
        + " <a href=\"/browse/repo/src/Main.java?r=1.4\" target=\"_blank\">1.4</a>"
        + " (+5 -2) <a href=\"/browse/repo/src/Main.java?r1=1.3&r2=1.4\" target=\"cs_details\"><em>diffs</em></a>",
        get("path", "src/Main.java", "revision", "1.4", "diffRevision", "1.3", "linesAdded", "5", "linesRemoved", "2",
            "sourceName", "repo", "baseViewUrl", "/browse/repo", "showFisheyeLinks", "true"));
  }

  @Test
  public void statusBranches() throws Exception {
    assertTrue(get("deleted", "true", "moved", "true", "copied", "true").endsWith("<em>deleted/moved/copied</em>"));
    assertTrue(get("added", "true", "linesAdded", "12", "moved", "true").endsWith("(+12) <em>new/moved</em>"));
    // An empty linesAdded leaves the count null, so the page shows no "(+" even though the item is
    // new.
    String addedUnknown = get("added", "true", "linesAdded", "");
    assertTrue(addedUnknown.endsWith("<em>new</em>"));
    assertFalse(addedUnknown.contains("(+"));
    // When binary is set, the counts are hidden even though both are given.
    String binary = get("binary", "true", "linesAdded", "5", "linesRemoved", "2");
    assertTrue(binary.endsWith("<em>binary</em>"));
    assertFalse(binary.contains("(+"));
  }

  @Test
  public void linksOnlyWhenTheSwitchIsTrue() throws Exception {
    // "yes" is not "true", so no anchors are rendered. The path still appears with < and >
    // HTML-escaped.
    assertEquals("/a&lt;b&gt;.txt (+5 -2)",
        get("path", "a<b>.txt", "revision", "1.4", "linesAdded", "5", "linesRemoved", "2", "showFisheyeLinks", "yes"));
  }

  @Test
  public void encodesPathInLinksOnly() throws Exception {
    // The space and # are encoded in both hrefs but appear raw in the link text.
    String page = get("path", "dir/My File#1.txt", "linesAdded", "1", "baseViewUrl", "/browse/r2", "showFisheyeLinks", "true");
    assertTrue(page.startsWith("<a href=\"/browse/r2/dir/My%20File%231.txt\" target=\"cs_details\"> /dir/My File#1.txt </a>"));
    assertTrue(page.contains("href=\"/browse/r2/dir/My%20File%231.txt?r1="));
  }
}
