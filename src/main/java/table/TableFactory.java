/*
 * Holds a process-wide default factory. getDefault creates a DefaultTableFactory on first use
 * unless setDefault installed one; after setDefault(null), the next getDefault creates a new one.
 */
package table;

public abstract class TableFactory {
    public static TableFactory defaultInstance;

    public static TableFactory getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new DefaultTableFactory();
        }
        return defaultInstance;
    }

    public static void setDefault(TableFactory instance) {
        defaultInstance = instance;
    }
}
