package zentavan;

import java.awt.Font;

/** Fonts shared by the client's windows */
public class UiFonts
{
    /**
     * Each call builds a new 11 point Tahoma Font.
     */
    public static Font boldFont() 
    {
        return new Font("Tahoma", Font.BOLD, 11);
    }

    public static Font plainFont() 
    {
        return new Font("Tahoma", Font.PLAIN, 11);
    }

}
