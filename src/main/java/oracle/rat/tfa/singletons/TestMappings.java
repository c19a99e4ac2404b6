/*
 * Prints a sample Windows path with its backslashes turned into forward slashes.
 */
package oracle.rat.tfa.singletons;

import oracle.rat.tfa.util.Output;

public class TestMappings {

	public static void main(String[] args) {
		Output.print(("c:\\temp\\foo").replaceAll("\\\\", "/"));

	}

}
