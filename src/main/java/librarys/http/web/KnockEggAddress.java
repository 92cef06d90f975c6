/*
 * Holds the seven values that WebAddress.buildAddress reads by reflection when given this class,
 * each field name becoming a query key. Renaming a field changes the key sent to the page.
 */
package librarys.http.web;

/** The gashapon page's address. */
public class KnockEggAddress extends WebAddress {
	private String accountName;
	private String uid;
	private String fromType;
	private String language;
	private String sign;
	private String timestamp;
	private String packageVersion;

	public KnockEggAddress(String accountName, String uid, String fromType, String language, String sign,
			String timestamp, String packageVersion) {
		this.accountName = accountName;
		this.uid = uid;
		this.fromType = fromType;
		this.language = language;
		this.sign = sign;
		this.timestamp = timestamp;
		this.packageVersion = packageVersion;
	}
}
