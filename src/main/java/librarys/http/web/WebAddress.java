package librarys.http.web;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

/** A web page's address: the host, then each field of the class as name=value. */
abstract class WebAddress implements Serializable {
	private String host;

	public void setHost(String host) {
		this.host = host;
	}

	/** host + name=value&... for each field of cls in declaration order (host already ends in "?"). */
	public String buildAddress(Class<?> cls) {
		StringBuilder address = new StringBuilder(String.valueOf(host));
		try {
			String separator = "";
			// Only fields declared on cls itself are listed, so host is never part of the query.
			for (Field field : cls.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
					field.setAccessible(true);
					Object value = field.get(this);
					// A null value gives an empty field. For example, a null uid and a sign of "a
					// b" give uid=&sign=a+b.
					address.append(separator).append(field.getName()).append('=')
							.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
					separator = "&";
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return address.toString();
	}
}
