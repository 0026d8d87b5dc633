/*
 * States for ServerInput: plain text messages, or reading a line batch.
 */
package zentavan;

public enum ServerInputStates
{
   NORMAL,
   GET_LINES
}
