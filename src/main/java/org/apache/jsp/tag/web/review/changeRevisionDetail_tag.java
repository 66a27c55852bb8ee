/*
 * Renders the detail cell for one changed file in a review. It shows the file path, optionally
 * wrapped in a link. Next come a revision link and a status marker, which is "deleted", "new",
 * "binary", or line counts with a diffs link. doTag copies three attributes into the wrapped page
 * scope, then calls the helper methods in a fixed order, and each helper reads that scope through
 * EL and writes HTML to the current writer. Most helpers borrow a JSTL handler from a pool that
 * doTag creates at its start and releases in its finally block, so pooled handlers are only reused
 * within one call. A true return from a helper stops its caller early, while ending the whole page
 * is signalled by SkipPageException.
 */
package org.apache.jsp.tag.web.review;

import com.cenqua.crucible.explorers.ChangeSetItemDO;
import com.cenqua.fisheye.web.tags.ExpressionUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspContextWrapper;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.jasper.runtime.ResourceInjector;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.jsp.tag.web.cru.linkToRevision_tag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.core.OutTag;
import org.apache.taglibs.standard.tag.rt.core.WhenTag;

/**
 * A simple tag handler, so the container makes a new instance for each use, sets its attributes
 * and context, then calls doTag once.
 */
public final class changeRevisionDetail_tag
    extends SimpleTagSupport
    implements JspSourceDependent {

/**
 * Binds the EL function name cru:urlEncode to the static ExpressionUtil.urlEncode(Object), so the
 * expressions that pass this map can call it. Expressions evaluated with a null map cannot use
 * that function.
 */
private static ProtectedFunctionMapper _jspx_fnmap_0= ProtectedFunctionMapper.getMapForFunction("cru:urlEncode", ExpressionUtil.class, "urlEncode", new Class[] {Object.class});

/**
 * Shared factory from the servlet container.
 */
private static final JspFactory _jspxFactory =
        JspFactory.getDefaultFactory();

  /**
   * Lists the one tag file this handler depends on. getDependants hands it to the container so
   * that a change to that file is noticed.
   */
  private static Vector _jspx_dependants;
static {
  _jspx_dependants = new Vector(1);
  _jspx_dependants.add("/WEB-INF/tags/cru/linkToRevision.tag");
}

  /**
   * Wrapper built in setJspContext, giving this tag its own page scope over the caller's context.
   * Every EL lookup and write in doTag goes through it.
   */
  private JspContext jspContext;
  private Writer _jspx_sout;
  /**
   * One pool per JSTL tag kind used here. The pools are filled lazily by get() and released by
   * _jspDestroy at the end of every doTag.
   */
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value;
  private TagHandlerPool _jspx_tagPool_c_choose;
  private TagHandlerPool _jspx_tagPool_c_when_test;
  private TagHandlerPool _jspx_tagPool_c_otherwise;
  /**
   * Used only when non-null, to inject resources into the nested linkToRevision handler.
   */
  private ResourceInjector _jspx_resourceInjector;
  /**
   * Item being described; EL reads its path, flags (deleted, added, binary, moved, copied), line
   * counts, revisions and sourceName.
   */
  private ChangeSetItemDO changeSetItemDO;
  /**
   * Kept as a String. The EL tests coerce it to Boolean, so "true" in any case turns the links on,
   * while null or any other text turns them off.
   */
  private String showFisheyeLinks;
  /**
   * Prefix for the view and diffs links; the encoded path is appended after a '/'.
   */
  private String baseViewUrl;

  /**
   * Wraps the caller's context with no nested, at-begin or at-end variable lists, so no variables
   * are copied back to the caller when the tag ends.
   */
  public void setJspContext(JspContext ctx) {
    super.setJspContext(ctx);
    ArrayList _jspx_nested = null;
    ArrayList _jspx_at_begin = null;
    ArrayList _jspx_at_end = null;
    // doTag later casts this wrapper to PageContext, which works because the wrapper class extends
    // PageContext.
    this.jspContext = new JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
  }

  /**
   * Returns the wrapper, not the raw context, so every getJspContext() call in the helpers
   * resolves names in this tag's own scope.
   */
  public JspContext getJspContext() {
    return this.jspContext;
  }

  public ChangeSetItemDO getChangeSetItemDO() {
    return this.changeSetItemDO;
  }

  public void setChangeSetItemDO(ChangeSetItemDO changeSetItemDO) {
    this.changeSetItemDO = changeSetItemDO;
  }

  public String getShowFisheyeLinks() {
    return this.showFisheyeLinks;
  }

  public void setShowFisheyeLinks(String showFisheyeLinks) {
    this.showFisheyeLinks = showFisheyeLinks;
  }

  public String getBaseViewUrl() {
    return this.baseViewUrl;
  }

  public void setBaseViewUrl(String baseViewUrl) {
    this.baseViewUrl = baseViewUrl;
  }

  /**
   * Returns the shared list built in the static block.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before any helper, since each helper calls get() on these pools and they would be
   * null otherwise.
   */
  private void _jspx_init(ServletConfig config) {
    _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_out_value = TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_choose = TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_when_test = TagHandlerPool.getTagHandlerPool(config);
    _jspx_tagPool_c_otherwise = TagHandlerPool.getTagHandlerPool(config);
  }

  /**
   * Releases the handlers pooled during this call. It is paired with _jspx_init on each doTag, so
   * a second doTag on the same instance creates fresh pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_c_otherwise.release();
  }

  /**
   * Writes the whole cell. The steps run in a fixed order because the opening link written by the
   * first test is closed by the third write.
   */
  public void doTag() throws JspException, IOException {
    // The request, response, session, application and config locals follow the usual page variable
    // set. Only config and out are used below.
    PageContext pageContext = (PageContext)jspContext;
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    ServletConfig config = pageContext.getServletConfig();
    JspWriter out = jspContext.getOut();
    // Creates the pools before any helper borrows a handler.
    _jspx_init(config);

    // Each attribute is stored only when non-null. A missing attribute leaves the name unset, and
    // EL then sees null, which makes the showFisheyeLinks tests false and the item properties
    // empty.
    if (getChangeSetItemDO() != null) pageContext.setAttribute("changeSetItemDO", getChangeSetItemDO());
    if (getShowFisheyeLinks() != null) pageContext.setAttribute("showFisheyeLinks", getShowFisheyeLinks());
    if (getBaseViewUrl() != null) pageContext.setAttribute("baseViewUrl", getBaseViewUrl());

    try {
      // The newline-only template text is written as is before the first element.
      out.write("\n\n\n\n\n\n\n\n\n");
      // Opens the anchor around the path when links are on. _jspx_meth_c_if_1 closes it under the
      // same test, so the tags stay balanced.
      if (_jspx_meth_c_if_0(pageContext))
        return;
      out.write('\n');
      // Writes a leading slash before the path, so the path src/A.java displays as /src/A.java.
      out.write('/');
      if (_jspx_meth_c_out_0(pageContext))
        return;
      out.write('\n');
      // Closes the anchor opened above. It evaluates the same ${showFisheyeLinks} test, so it
      // writes </a> exactly when the opening tag was written.
      if (_jspx_meth_c_if_1(pageContext))
        return;
      out.write('\n');
      // Adds the revision link from the nested linkToRevision tag, only when links are on.
      if (_jspx_meth_c_if_2(pageContext))
        return;
      out.write("\n\n");
      // Picks one status marker; see _jspx_meth_c_choose_0 for the branch order.
      if (_jspx_meth_c_choose_0(pageContext))
        return;
    } catch( Throwable t ) {
      // SkipPageException, IOException, IllegalStateException and JspException are rethrown
      // unchanged so the caller can tell them apart. Any other Throwable is wrapped in a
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
      // Runs after the wrapper has synced this tag's scope back to the caller. Releasing here, in
      // finally, frees the pooled handlers even when rendering fails.
      _jspDestroy();
    }
  }

  /**
   * Writes the opening anchor to baseViewUrl, a slash and the URL-encoded path, targeting the
   * window named cs_details. For example, with baseViewUrl /browse/r, it writes href="/browse/r/"
   * followed by the encoded form of the path.
   */
  private boolean _jspx_meth_c_if_0(PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_0.setPageContext(pageContext);
    _jspx_th_c_if_0.setParent(null);
    // The EL result is coerced to Boolean before unboxing. A null attribute coerces to false
    // rather than null, so booleanValue() does not fail on it.
    _jspx_th_c_if_0.setTest(((Boolean) PageContextImpl.evaluateExpression("${showFisheyeLinks}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // IfTag returns SKIP_BODY when the test is false, and the anchor text is then not written.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n    <a href=\"");
        out.write((String) PageContextImpl.evaluateExpression("${baseViewUrl}", String.class, (PageContext)getJspContext(), null));
        out.write('/');
        out.write((String) PageContextImpl.evaluateExpression("${cru:urlEncode(changeSetItemDO.path)}", String.class, (PageContext)getJspContext(), _jspx_fnmap_0));
        out.write("\" target=\"cs_details\">\n");
        // The body runs once, since IfTag's doAfterBody never asks for EVAL_BODY_AGAIN.
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The handler goes back to the pool before the SkipPageException is thrown, so an early stop
    // does not leave it checked out.
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
      throw new SkipPageException();
    }
    // Normal exit: the handler is returned for later uses of the same pool.
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Prints the item's path with c:out, which by default escapes XML characters such as < and &. A
   * null path prints nothing.
   */
  private boolean _jspx_meth_c_out_0(PageContext pageContext)
        throws Throwable {
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_0.setPageContext(pageContext);
    _jspx_th_c_out_0.setParent(null);
    // The value stays an Object here; OutTag does its own conversion to text.
    _jspx_th_c_out_0.setValue(PageContextImpl.evaluateExpression("${changeSetItemDO.path}", Object.class, (PageContext)getJspContext(), null));
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes the closing </a> for the anchor opened by _jspx_meth_c_if_0.
   */
  private boolean _jspx_meth_c_if_1(PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_1.setPageContext(pageContext);
    _jspx_th_c_if_1.setParent(null);
    // Must stay the same expression as in _jspx_meth_c_if_0; otherwise an anchor could be opened
    // without being closed, or the reverse.
    _jspx_th_c_if_1.setTest(((Boolean) PageContextImpl.evaluateExpression("${showFisheyeLinks}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n    </a>\n");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Nests the linkToRevision tag inside a c:if that is true only when links are on. The if handler
   * is passed as the nested tag's parent.
   */
  private boolean _jspx_meth_c_if_2(PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_2.setPageContext(pageContext);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest(((Boolean) PageContextImpl.evaluateExpression("${showFisheyeLinks}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n    ");
        // A true result would end this method and everything after it. The pooled handler is then
        // not returned, since that step is skipped.
        if (_jspx_meth_cru_linkToRevision_0(_jspx_th_c_if_2, pageContext))
          return true;
        out.write('\n');
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Creates a fresh handler rather than using a pool, since simple tag handlers are used once. It
   * passes the whole item as info and sourceName as repname, with the target "_blank" so the link
   * opens in a new window.
   */
  private boolean _jspx_meth_cru_linkToRevision_0(JspTag _jspx_th_c_if_2, PageContext pageContext)
        throws Throwable {
    //  cru:linkToRevision
    linkToRevision_tag _jspx_th_cru_linkToRevision_0 = new linkToRevision_tag();
    // Injection happens before any setter, so injected values can be overwritten by the attributes
    // below.
    if( _jspx_resourceInjector != null )
      _jspx_resourceInjector.inject(_jspx_th_cru_linkToRevision_0);
    _jspx_th_cru_linkToRevision_0.setJspContext(pageContext);
    _jspx_th_cru_linkToRevision_0.setParent(_jspx_th_c_if_2);
    // The item is passed as an Object; this method does not check its type.
    _jspx_th_cru_linkToRevision_0.setInfo(PageContextImpl.evaluateExpression("${changeSetItemDO}", Object.class, (PageContext)getJspContext(), null));
    _jspx_th_cru_linkToRevision_0.setRepname((String) PageContextImpl.evaluateExpression("${changeSetItemDO.sourceName}", String.class, (PageContext)getJspContext(), null));
    // This link uses a new window, unlike the path and diffs links, which target the window named
    // cs_details.
    _jspx_th_cru_linkToRevision_0.setTarget("_blank");
    _jspx_th_cru_linkToRevision_0.doTag();
    return false;
  }

  /**
   * Writes exactly one status marker. The first true c:when wins, in the order deleted, added,
   * binary, and c:otherwise runs only when none match.
   */
  private boolean _jspx_meth_c_choose_0(PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(pageContext);
    _jspx_th_c_choose_0.setParent(null);
    // ChooseTag's body always runs; it then tracks whether a child already matched, so later when
    // and otherwise bodies are skipped.
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n    ");
        // The three when tests are evaluated here even after an earlier match, but only the first
        // true one writes its body. For example, an item that is both added and binary shows
        // "new", not "binary".
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, pageContext))
          return true;
        out.write("\n    ");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_0, pageContext))
          return true;
        out.write("\n    ");
        if (_jspx_meth_c_when_2(_jspx_th_c_choose_0, pageContext))
          return true;
        out.write("\n    ");
        // Reached with output only when deleted, added and binary are all false; this branch
        // writes the line counts and the diffs link.
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, pageContext))
          return true;
        out.write('\n');
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * Deleted branch: writes <em>deleted, then /moved and /copied if those flags are set, then
   * </em>. For example, a deleted and moved item shows "deleted/moved".
   */
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(pageContext);
    _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
    // A null item or a missing flag coerces to false, so that case falls through to the next
    // branch.
    _jspx_th_c_when_0.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.deleted}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        // The two nested tests below append their suffixes inside the same <em> element, so their
        // order fixes the text: /moved always comes before /copied.
        out.write("\n        <em>deleted");
        if (_jspx_meth_c_if_3(_jspx_th_c_when_0, pageContext))
          return true;
        if (_jspx_meth_c_if_4(_jspx_th_c_when_0, pageContext))
          return true;
        out.write("</em>\n    ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * Appends /moved to the deleted marker when the moved flag is true.
   */
  private boolean _jspx_meth_c_if_3(JspTag _jspx_th_c_when_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_3 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_3.setPageContext(pageContext);
    _jspx_th_c_if_3.setParent((Tag) _jspx_th_c_when_0);
    // Has the child c:when as parent, so this test runs only while the deleted branch writes.
    _jspx_th_c_if_3.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.moved}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
      do {
        out.write("/moved");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Appends /copied after any /moved inside the deleted marker.
   */
  private boolean _jspx_meth_c_if_4(JspTag _jspx_th_c_when_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_4 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_4.setPageContext(pageContext);
    _jspx_th_c_if_4.setParent((Tag) _jspx_th_c_when_0);
    // Evaluated only after the moved test above has written, or skipped, its suffix.
    _jspx_th_c_if_4.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.copied}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
      do {
        out.write("/copied");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  /**
   * Added branch: writes an optional (+n) count, then <em>new with optional /moved and /copied
   * suffixes. For example, 12 added lines on a moved file gives "(+12) <em>new/moved</em>".
   */
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_1.setPageContext(pageContext);
    _jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_0);
    // Only tested when the deleted when above did not match; ChooseTag allows only the first true
    // branch to write.
    _jspx_th_c_when_1.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.added}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n        ");
        // The count comes before the word "new"; when linesAdded is null, nothing is written and
        // the line starts with the space before <em>.
        if (_jspx_meth_c_if_5(_jspx_th_c_when_1, pageContext))
          return true;
        // The space separates the count from the marker, giving "(+12) <em>new" rather than
        // "(+12)<em>new".
        out.write(" <em>new");
        if (_jspx_meth_c_if_6(_jspx_th_c_when_1, pageContext))
          return true;
        if (_jspx_meth_c_if_7(_jspx_th_c_when_1, pageContext))
          return true;
        out.write("</em>\n    ");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
    return false;
  }

  /**
   * Writes "(+n)" from linesAdded, only when that value is not null.
   */
  private boolean _jspx_meth_c_if_5(JspTag _jspx_th_c_when_1, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_5 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_5.setPageContext(pageContext);
    _jspx_th_c_if_5.setParent((Tag) _jspx_th_c_when_1);
    // A null check rather than a truth test, so a count of 0 still prints as "(+0)".
    _jspx_th_c_if_5.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.linesAdded != null}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != Tag.SKIP_BODY) {
      do {
        out.write('(');
        out.write('+');
        out.write((String) PageContextImpl.evaluateExpression("${changeSetItemDO.linesAdded}", String.class, (PageContext)getJspContext(), null));
        out.write(')');
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }

  /**
   * Appends /moved inside the "new" marker.
   */
  private boolean _jspx_meth_c_if_6(JspTag _jspx_th_c_when_1, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_6 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_6.setPageContext(pageContext);
    _jspx_th_c_if_6.setParent((Tag) _jspx_th_c_when_1);
    _jspx_th_c_if_6.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.moved}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
    if (_jspx_eval_c_if_6 != Tag.SKIP_BODY) {
      do {
        out.write("/moved");
        int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
    return false;
  }

  /**
   * Appends /copied inside the "new" marker, after any /moved.
   */
  private boolean _jspx_meth_c_if_7(JspTag _jspx_th_c_when_1, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_7 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_7.setPageContext(pageContext);
    _jspx_th_c_if_7.setParent((Tag) _jspx_th_c_when_1);
    _jspx_th_c_if_7.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.copied}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
      do {
        out.write("/copied");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  /**
   * Binary branch: writes a fixed <em>binary</em> marker with no counts or diffs link.
   */
  private boolean _jspx_meth_c_when_2(JspTag _jspx_th_c_choose_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_2 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_2.setPageContext(pageContext);
    _jspx_th_c_when_2.setParent((Tag) _jspx_th_c_choose_0);
    // Only matches an item that is neither deleted nor added, because earlier branches win.
    _jspx_th_c_when_2.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.binary}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
    if (_jspx_eval_c_when_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n        <em>binary</em>\n    ");
        int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_2);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_2);
    return false;
  }

  /**
   * Default branch for items that are neither deleted, added nor binary: writes the line counts,
   * then the diffs link.
   */
  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(pageContext);
    _jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n        ");
        // The counts and the link are independent: either, both, or neither may appear, depending
        // on linesAdded and showFisheyeLinks.
        if (_jspx_meth_c_if_8(_jspx_th_c_otherwise_0, pageContext))
          return true;
        out.write("\n        ");
        if (_jspx_meth_c_if_9(_jspx_th_c_otherwise_0, pageContext))
          return true;
        out.write("\n    ");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Writes "(+added -removed)". For example, 3 added and 1 removed lines gives "(+3 -1)".
   */
  private boolean _jspx_meth_c_if_8(JspTag _jspx_th_c_otherwise_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_8 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_8.setPageContext(pageContext);
    _jspx_th_c_if_8.setParent((Tag) _jspx_th_c_otherwise_0);
    // Only linesAdded is tested. linesRemoved is written as its EL string form, so a null value
    // there becomes an empty string.
    _jspx_th_c_if_8.setTest(((Boolean) PageContextImpl.evaluateExpression("${changeSetItemDO.linesAdded != null}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != Tag.SKIP_BODY) {
      do {
        out.write('(');
        out.write('+');
        out.write((String) PageContextImpl.evaluateExpression("${changeSetItemDO.linesAdded}", String.class, (PageContext)getJspContext(), null));
        out.write(' ');
        out.write('-');
        // Coerced to String; a number such as 1 prints as "1".
        out.write((String) PageContextImpl.evaluateExpression("${changeSetItemDO.linesRemoved}", String.class, (PageContext)getJspContext(), null));
        out.write(')');
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * Writes a diffs link comparing diffRevision (r1) with revision (r2), only when links are on.
   */
  private boolean _jspx_meth_c_if_9(JspTag _jspx_th_c_otherwise_0, PageContext pageContext)
        throws Throwable {
    JspWriter out = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_9 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_9.setPageContext(pageContext);
    _jspx_th_c_if_9.setParent((Tag) _jspx_th_c_otherwise_0);
    // Same show-links test as the path anchor, so the diffs link and the path anchor appear or
    // vanish together.
    _jspx_th_c_if_9.setTest(((Boolean) PageContextImpl.evaluateExpression("${showFisheyeLinks}", Boolean.class, (PageContext)getJspContext(), null)).booleanValue() );
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != Tag.SKIP_BODY) {
      do {
        // The href is baseViewUrl, a slash and the encoded path, then the query. For example, with
        // baseViewUrl /browse/r, diffRevision 1.4 and revision 1.5, it ends in ?r1=1.4&r2=1.5.
        out.write("<a\n                href=\"");
        out.write((String) PageContextImpl.evaluateExpression("${baseViewUrl}", String.class, (PageContext)getJspContext(), null));
        out.write('/');
        out.write((String) PageContextImpl.evaluateExpression("${cru:urlEncode(changeSetItemDO.path)}", String.class, (PageContext)getJspContext(), _jspx_fnmap_0));
        // The revisions are written as they are, without the URL encoding applied to the path.
        out.write("?r1=");
        out.write((String) PageContextImpl.evaluateExpression("${changeSetItemDO.diffRevision}", String.class, (PageContext)getJspContext(), null));
        out.write("&r2=");
        out.write((String) PageContextImpl.evaluateExpression("${changeSetItemDO.revision}", String.class, (PageContext)getJspContext(), null));
        out.write("\"\n                target=\"cs_details\"><em>diffs</em></a>");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
      throw new SkipPageException();
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }
}
