/*
 * Lists two frame kinds, REGULAR and ARCHIVE, with no fields or behavior.
 */
package drawtab;

public enum FrameType {
  REGULAR,
  ARCHIVE
}
