/*
 * Answers GET by building a ChangeSetItemDO from request parameters and driving
 * changeRevisionDetail_tag by hand. The page context comes from the default JspFactory and is
 * released afterwards.
 */
package org.apache.jsp.tag.web.review;

import com.cenqua.crucible.explorers.ChangeSetItemDO;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * The start: fills a change set item from the request parameters, as
 * &lt;jsp:setProperty name="item" property="*"/&gt; does, and renders it through
 * changeRevisionDetail_tag with the showFisheyeLinks and baseViewUrl parameters.
 */
public class ChangeRevisionDetailServlet extends HttpServlet {

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    response.setContentType("text/html;charset=UTF-8");
    ChangeSetItemDO item = new ChangeSetItemDO();
    // Each parameter is matched to a setter by name and converted to the setter's type. For
    // example, linesAdded=5 becomes Integer 5 and deleted=true becomes boolean true.
    JspRuntimeLibrary.introspect(item, request);
    JspFactory factory = JspFactory.getDefaultFactory();
    // The arguments mean no error page, a session is needed, an 8192-byte buffer, and autoflush
    // on.
    PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    try {
      changeRevisionDetail_tag tag = new changeRevisionDetail_tag();
      // This call must come before doTag, because the tag builds its context wrapper here.
      tag.setJspContext(pageContext);
      tag.setChangeSetItemDO(item);
      tag.setShowFisheyeLinks(request.getParameter("showFisheyeLinks"));
      tag.setBaseViewUrl(request.getParameter("baseViewUrl"));
      tag.doTag();
    } catch (JspException e) {
      throw new ServletException(e);
    } finally {
      // The page context is released in finally, even when doTag throws.
      factory.releasePageContext(pageContext);
    }
  }
}
