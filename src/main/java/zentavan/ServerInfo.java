package zentavan;

import java.util.Date;

/**
 * One lines feed server the client may connect to: the host and port from server.php, the forced
 * server number or the login settings, and the time of the last connect to it.
 */
public class ServerInfo {
    public String host;
    public int port;
    public int type;
    public String serverName;
    public Date loginTime;

    public ServerInfo(String host, int port, int type) {
        this.host = host;
        this.port = port;
        this.type = type;
        this.serverName = host;
    }

    public void setConnectedAt(Date date) {
        loginTime = date;
    }
}
