/*
 * Renders one anchor for a change set item. It copies its three attributes into the page scope of
 * its own wrapped context, then evaluates EL expressions against that context and writes the
 * results in order. setJspContext must run before doTag, because doTag casts the stored wrapper to
 * PageContext and calls syncEndTagFile on it in finally. Only the path goes through cru:urlEncode;
 * the repository name, revision and target are written exactly as evaluated.
 */
package org.apache.jsp.tag.web.cru;

import com.cenqua.fisheye.web.tags.ExpressionUtil;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.jasper.runtime.JspContextWrapper;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * This tag handler renders a link to the item's file at the item's revision, in repository
 * repname, opened in target, with the revision as its text.
 */
public final class linkToRevision_tag
    extends SimpleTagSupport
    implements JspSourceDependent {

/**
 * Binds the EL function cru:urlEncode to ExpressionUtil.urlEncode(Object). Only the path
 * expression is evaluated with this map; every other expression passes null. For example, "dir/My
 * File#1.txt" becomes "dir/My%20File%231.txt".
 */
private static ProtectedFunctionMapper _jspx_fnmap_0= ProtectedFunctionMapper.getMapForFunction("cru:urlEncode", ExpressionUtil.class, "urlEncode", new Class[] {Object.class});

  private JspContext jspContext;
  private Object info;
  private String repname;
  private String target;

  public void setJspContext(JspContext ctx) {
    super.setJspContext(ctx);
    ArrayList _jspx_nested = null;
    ArrayList _jspx_at_begin = null;
    ArrayList _jspx_at_end = null;
    // The wrapper gets no nested, at-begin or at-end variable lists. Attributes set on it
    // therefore stay in this tag's own page scope, and syncEndTagFile has nothing to copy back to
    // the caller.
    this.jspContext = new JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
  }

  public JspContext getJspContext() {
    return this.jspContext;
  }

  public Object getInfo() {
    return this.info;
  }

  public void setInfo(Object info) {
    this.info = info;
  }

  public String getRepname() {
    return this.repname;
  }

  public void setRepname(String repname) {
    this.repname = repname;
  }

  public String getTarget() {
    return this.target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  /**
   * The handler reports no source dependencies.
   */
  public Object getDependants() {
    return null;
  }

  public void doTag() throws JspException, IOException {
    // This cast works because the field holds the JspContextWrapper built in setJspContext, which
    // is a PageContext.
    PageContext pageContext = (PageContext)jspContext;
    JspWriter out = jspContext.getOut();
    // Each attribute is bound only if it is non-null, so a null one leaves its name unbound in
    // this tag's page scope.
    if (getInfo() != null) pageContext.setAttribute("info", getInfo());
    if (getRepname() != null) pageContext.setAttribute("repname", getRepname());
    if (getTarget() != null) pageContext.setAttribute("target", getTarget());

    try {
      out.write("<a href=\"");
      // The context path is empty when the webapp is deployed at the root. That is why the test
      // expects href="/browse/..." with nothing before it.
      out.write((String) PageContextImpl.evaluateExpression("${pageContext.request.contextPath}", String.class, (PageContext)getJspContext(), null));
      out.write("/browse/");
      out.write((String) PageContextImpl.evaluateExpression("${repname}", String.class, (PageContext)getJspContext(), null));
      out.write('/');
      out.write((String) PageContextImpl.evaluateExpression("${cru:urlEncode(info.path)}", String.class, (PageContext)getJspContext(), _jspx_fnmap_0));
      out.write("?r=");
      // EL reads info's revision property, which is getRevision on a ChangeSetItemDO. The same
      // value becomes the link text below.
      out.write((String) PageContextImpl.evaluateExpression("${info.revision}", String.class, (PageContext)getJspContext(), null));
      out.write("\" target=\"");
      out.write((String) PageContextImpl.evaluateExpression("${target}", String.class, (PageContext)getJspContext(), null));
      out.write("\">");
      out.write((String) PageContextImpl.evaluateExpression("${info.revision}", String.class, (PageContext)getJspContext(), null));
      out.write("</a>");
    } catch( Throwable t ) {
      // Page skips, I/O, illegal-state and JSP exceptions are rethrown unchanged, so a
      // SkipPageException can still stop the page. Any other throwable is wrapped in a
      // JspException.
      if( t instanceof SkipPageException )
          throw (SkipPageException) t;
      if( t instanceof IOException )
          throw (IOException) t;
      if( t instanceof IllegalStateException )
          throw (IllegalStateException) t;
      if( t instanceof JspException )
          throw (JspException) t;
      throw new JspException(t);
    } finally {
      ((JspContextWrapper) jspContext).syncEndTagFile();
    }
  }
}
