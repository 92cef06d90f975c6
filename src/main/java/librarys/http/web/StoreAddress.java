package librarys.http.web;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** The store page's address, with the player's order params. */
public class StoreAddress extends WebAddress {
	private String uid;
	private String gameCode;
	private String serverCode;
	private String roleId;
	private String creditId;
	private String efunLevel;
	private String payFrom;
	private String remark;
	private String language;
	private String sign;
	private String timestamp;
	private String appKey;
	private String loginType;
	private String platformType;

	/** Takes each field from the params of the same name. */
	public StoreAddress(Map<String, Object> params) {
		// Only fields declared here are set, so host, which is on the parent, cannot come from
		// params.
		for (Field field : StoreAddress.class.getDeclaredFields()) {
			Object value = params.get(field.getName());
			if (!Modifier.isStatic(field.getModifiers()) && value != null) {
				try {
					// Any value is stored as its toString. Params matching no field are ignored,
					// and fields with no param stay null.
					field.set(this, value.toString());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
