/*
 * Argument holder that adds a force flag, false by default, to the inherited GridHomeArgs
 * settings.
 */
package oracle.cluster.gridhome;

public class GridHomeServerArgs extends GridHomeArgs {
	private boolean m_force;

	public GridHomeServerArgs() {
		m_force = false;
	}

	public boolean getForce() {
		return m_force;
	}

	public void setForce(boolean force) {
		m_force = force;
	}
}
