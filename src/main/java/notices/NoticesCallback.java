/*
 * Declares four callbacks an implementer supplies: showing text, setting dimensions, enabling
 * state and refreshing.
 */
package notices;

public interface NoticesCallback {

   public void showText(String text);
   public void setDimensions(int width, int height);
   public void setEnabledState(boolean enabled);
   public void refresh();
}
