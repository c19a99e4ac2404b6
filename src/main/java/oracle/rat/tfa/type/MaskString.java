/*
 * Holds one string substitution pair, an original value and its replacement; the no-argument
 * constructor leaves both null until the setters run.
 */
package oracle.rat.tfa.type;

public class MaskString {
    private String original;
    private String replacement;
    
    // constructor
    public MaskString() {
    }
    public MaskString(String o, String r) {
        this.original = o;
        this.replacement = r;
    }
    
    public void setOriginal(String original) {
        this.original = original ;
    }
    public String getOriginal() {
        return this.original;
    }
    public void setReplacement(String replacement) {
        this.replacement = replacement ;
    }
    public String getReplacement() {
        return this.replacement;
    }
}
