package app.license.sync;

/**
 * Runtime server configuration. The backend base URL can be changed at runtime; it starts from the
 * system property noads.server.url when one is set.
 */
public final class ServerConfig {

    public static final ServerConfig INSTANCE = new ServerConfig();

    public static String baseUrl = System.getProperty("noads.server.url", "http://192.168.1.5:8000");

    private ServerConfig() {
    }
}
