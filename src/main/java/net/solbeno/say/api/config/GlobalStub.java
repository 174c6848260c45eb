/*
 * Names the global endpoint stubs, each giving its path text through toString, for example LOGSINK
 * gives "log".
 */
package net.solbeno.say.api.config;

/** Global API endpoint stubs */
@SuppressWarnings("javadoc")
public enum GlobalStub {
    COUNTS("counts"), SUGGEST("suggest"), APPSYNC("appsync"), FEEDBACK("feedback"), LISTSYNC(
            "listsync"), DBUPGRADE("dbupgrade"), CRASHREPORT("crashreport"), RATE("rate"), LOGSINK(
            "log"), OAUTH("oauth");

    private String value;

    private GlobalStub(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
