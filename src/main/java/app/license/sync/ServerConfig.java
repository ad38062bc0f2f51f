package app.license.sync;

/**
 * Runtime server configuration. The backend base URL can be changed at runtime.
 */
public final class ServerConfig {

    public static final ServerConfig INSTANCE = new ServerConfig();

    public static String baseUrl = "http://192.168.1.5:8000";

    private ServerConfig() {
    }
}
