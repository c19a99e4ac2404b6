/*
 * Groups a directory path pattern with its components, a file pattern and a collect-all flag; it
 * only stores values and does no matching.
 */
package oracle.rat.tfa.type;

import java.util.ArrayList;
import java.util.List;

public class DirectoryPattern {

    private String            dirPathPattern;
    /**
     * Starts empty; setComponents replaces it with the caller's own list rather than a copy.
     */
    private List<Component>   components = new ArrayList<Component>();
    private String            filePattern;
    /**
     * Defaults to false.
     */
    private boolean           collectAll;
    
    public void setDirPathPattern(String dirPathPattern) {
        this.dirPathPattern = dirPathPattern;
    }

    public String getDirPathPattern() {
        return dirPathPattern;
    }

    public void setComponents(List<Component> components) {
        this.components = components;
    }

    public List<Component> getComponents() {
        return components;
    }

    public void setFilePattern(String filePattern) {
        this.filePattern = filePattern;
    }

    public String getFilePattern() {
        return filePattern;
    }

    public void setCollectAll(boolean collectAll) {
        this.collectAll = collectAll;
    }

    public boolean isCollectAll() {
        return collectAll;
    }
}
