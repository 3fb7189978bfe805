package driver.cab.com.utils;

/**
 * Font files under assets/ used for styled titles.
 */
public enum Fonts {

    helviteca("fonts/helviteca.otf");

    private final String name;

    Fonts(String name) {
        this.name = name;
    }

    /**
     * The asset path, e.g. "fonts/helviteca.otf".
     */
    public String getName() {
        return name;
    }
}
