/*
 * Value naming one supported platform. Example: name x with id 1 prints as x (1).
 */
package oracle.opatch;

/**
 * One platform a patch supports.
 */
public class Platform {
    private final String name;
    private final String id;

    public Platform(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String toString() {
        return name + " (" + id + ")";
    }
}
