/* Stand-in: an empty libsqlcipher.so, so that AppDatabase's System.loadLibrary("sqlcipher") passes on
   the JVM host; SQLCipher's native code exists only on the device (see SupportOpenHelperFactory). */
