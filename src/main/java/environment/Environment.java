package environment;

/**
 * The environment an authorization service is built for. AuthenticationManager keeps one service
 * per environment and builds a new one when the current environment's name differs.
 */
public class Environment {

    public final String name;

    public Environment(String name) {
        this.name = name;
    }
}
