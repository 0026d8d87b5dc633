/*
 * Placement choices for notice frames; DEFAULT leaves the location unchanged.
 */
package notices;

public enum NoticesPosition  {REMEMBER_LAST_POSITION, MAIN_WINDOW, DEFAULT};
