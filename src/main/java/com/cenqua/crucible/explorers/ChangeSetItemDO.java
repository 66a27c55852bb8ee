/*
 * Holds one change set item as a plain bean. ChangeRevisionDetailServlet fills it by matching
 * request parameter names to these setters, and the tag files read it back through the getters.
 */
package com.cenqua.crucible.explorers;

/**
 * One item of a change set: a file at a revision, with how it changed. The tag files read it
 * through EL; linesAdded and linesRemoved are null when not known.
 */
public class ChangeSetItemDO {

  private String path;
  private String sourceName;
  private String revision;
  /**
   * The test's expected page shows this value as r1 and revision as r2 in the diffs link, for
   * example r1=1.3&r2=1.4.
   */
  private String diffRevision;
  /**
   * These five flags are independent. The test sets deleted, moved and copied together and expects
   * the page to show "deleted/moved/copied".
   */
  private boolean deleted;
  private boolean moved;
  private boolean copied;
  private boolean added;
  private boolean binary;
  /**
   * These counts are boxed so that null can mean unknown. jsp:setProperty-style introspection
   * skips a parameter whose value is empty, so linesAdded= leaves this field null and the counts
   * are not shown.
   */
  private Integer linesAdded;
  private Integer linesRemoved;

  public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getSourceName() {
    return this.sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public String getRevision() {
    return this.revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  public String getDiffRevision() {
    return this.diffRevision;
  }

  public void setDiffRevision(String diffRevision) {
    this.diffRevision = diffRevision;
  }

  public boolean isDeleted() {
    return this.deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public boolean isMoved() {
    return this.moved;
  }

  public void setMoved(boolean moved) {
    this.moved = moved;
  }

  public boolean isCopied() {
    return this.copied;
  }

  public void setCopied(boolean copied) {
    this.copied = copied;
  }

  public boolean isAdded() {
    return this.added;
  }

  public void setAdded(boolean added) {
    this.added = added;
  }

  public boolean isBinary() {
    return this.binary;
  }

  public void setBinary(boolean binary) {
    this.binary = binary;
  }

  public Integer getLinesAdded() {
    return this.linesAdded;
  }

  public void setLinesAdded(Integer linesAdded) {
    this.linesAdded = linesAdded;
  }

  public Integer getLinesRemoved() {
    return this.linesRemoved;
  }

  public void setLinesRemoved(Integer linesRemoved) {
    this.linesRemoved = linesRemoved;
  }
}
