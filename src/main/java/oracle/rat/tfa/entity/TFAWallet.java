/*
 * Persists one wallet password per host name, which is the primary key; the no-argument
 * constructor lets the entity store rebuild stored records.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

@Entity
public class TFAWallet {

	@PrimaryKey
	private String hostName;
	private String walletPass;

	public TFAWallet() {
	}

	public TFAWallet(String hostName) {
			this.hostName = hostName;
	}

	public void setWalletPass(String walletPass) {
			this.walletPass = walletPass;
	}

	public String getWalletPass() {
			return this.walletPass;
  }
}
