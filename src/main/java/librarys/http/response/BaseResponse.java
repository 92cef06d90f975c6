/*
 * Holds one request's reply: the request it answers, the transport outcome code, an empty-list
 * flag and the typed data that parse fills. Each subclass implements parse by handing a new bean
 * to fill. fill walks the bean's class chain by reflection and converts each matching JSON field
 * through value, recursing for nested beans and list elements.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.http.request.BaseRequest;

/**
 * A request's reply. efunCode is the transport outcome: 1 answered, -1 failed, 0 timed out, 2 no
 * connection; the server's own code ("1000") stays in the data.
 */
public abstract class BaseResponse<T> {
	private BaseRequest requestBean;
	private int efunCode;
	private boolean hasNoData;
	private T data;

	/** Reads the reply's JSON into the data. */
	public abstract void parse(JSONObject json) throws JSONException;

	public BaseRequest getRequestBean() {
		return requestBean;
	}

	public void setRequestBean(BaseRequest requestBean) {
		this.requestBean = requestBean;
	}

	public int getEfunCode() {
		return efunCode;
	}

	public void setEfunCode(int efunCode) {
		this.efunCode = efunCode;
	}

	/** True only for a list reply with no items. */
	public boolean isHasNoData() {
		return hasNoData;
	}

	protected void setHasNoData(boolean hasNoData) {
		this.hasNoData = hasNoData;
	}

	public T getData() {
		return data;
	}

	protected void setData(T data) {
		this.data = data;
	}

	/** Fills the bean's fields from the JSON fields of the same names (nested beans and lists too). */
	protected static <B> B fill(B bean, JSONObject json) throws JSONException {
		try {
			for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (java.lang.reflect.Field field : c.getDeclaredFields()) {
					// Fields missing from the JSON or holding null are skipped, so their
					// initializers, such as empty lists, stay in place.
					if (json.has(field.getName()) && !json.isNull(field.getName())
							&& !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
						field.setAccessible(true);
						field.set(bean, value(field.getType(), field.getGenericType(), json.get(field.getName())));
					}
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			// Reflection failures are rethrown as JSONException so callers see one failure type;
			// RequestProxy turns it into efunCode -1.
			throw new JSONException(e.toString());
		}
	}

	private static Object value(Class<?> type, java.lang.reflect.Type generic, Object raw)
			throws JSONException, ReflectiveOperationException {
		if (type == String.class) {
			// Any JSON value becomes its text, numbers included, e.g. 1000 becomes "1000".
			return String.valueOf(raw);
		} else if (type == int.class) {
			// A number is truncated by intValue, e.g. 2.9 becomes 2. A string like "7" is parsed,
			// and a non-numeric one throws NumberFormatException, which escapes fill and ends as
			// -1 in RequestProxy.
			return raw instanceof Number ? ((Number) raw).intValue() : Integer.parseInt(raw.toString());
		} else if (type == long.class) {
			return raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(raw.toString());
		} else if (type == boolean.class) {
			return raw instanceof Boolean ? raw : Boolean.parseBoolean(raw.toString());
		} else if (type == String[].class || type == java.util.ArrayList.class) {
			org.json.JSONArray array = (org.json.JSONArray) raw;
			Class<?> item = type == String[].class ? String.class : (Class<?>)
					((java.lang.reflect.ParameterizedType) generic).getActualTypeArguments()[0];
			java.util.ArrayList<Object> list = new java.util.ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(item, item, array.get(i)));
			}
			return type == String[].class ? list.toArray(new String[0]) : list;
		}
		// Any other type needs a no-argument constructor, private allowed, and the raw value must
		// be a JSON object.
		java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		return fill(constructor.newInstance(), (JSONObject) raw);
	}
}
