package oracle.rat.tfa.receiver;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.core.LowerCaseFilter;
import org.apache.lucene.analysis.core.WhitespaceTokenizer;
import org.apache.lucene.util.Version;

/**
 * Splits text at white space and lower-cases the tokens, so searches ignore case but keep
 * punctuation inside tokens (paths, error codes).
 */
public class CaseInsensitiveWhitespaceAnalyzer extends Analyzer {
    private final Version version;

    public CaseInsensitiveWhitespaceAnalyzer(Version version) {
        this.version = version;
    }

    @Override
    protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
        // Only white space splits, so "ORA-00600" or a path stays one token and must be matched
        // whole.
        Tokenizer tokenizer = new WhitespaceTokenizer(version, reader);
        // Lower-casing follows the rules of the given version.
        return new TokenStreamComponents(tokenizer, new LowerCaseFilter(version, tokenizer));
    }
}
