package codec;

/**
 * Encodes a password for the system 2 login and password change: each character of the text is
 * XORed with the key character at the same position (the key repeats) and written as four
 * lowercase hex digits, so "ab" with key "spln" becomes "00120012".
 */
public class PasswordCodec
{
	public static String encode(String key, String text)
	{
		StringBuilder sb = new StringBuilder(text.length() * 4);
		for (int i = 0; i < text.length(); i++)
		{
			int c = text.charAt(i) ^ key.charAt(i % key.length());
			sb.append(String.format("%04x", c));
		}
		return sb.toString();
	}
}
