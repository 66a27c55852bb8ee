package com.cenqua.fisheye.web.tags;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Functions bound into the tag files' EL.
 */
public class ExpressionUtil {

  /**
   * Encodes a repository path for a URL path, as URLEncoder does in UTF-8, except that a space
   * becomes %20 and each / stays a separator. null gives the empty string.
   */
  public static String urlEncode(Object path) throws UnsupportedEncodingException {
    if (path == null)
      return "";
    return URLEncoder.encode(path.toString(), "UTF-8").replace("+", "%20").replace("%2F", "/");
  }
}
