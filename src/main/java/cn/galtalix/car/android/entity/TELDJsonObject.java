/*
 * Wraps a server reply. The constructor parses it once into a JsonObject, and the state, error and
 * data accessors then read named members from that object.
 */
package cn.galtalix.car.android.entity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * 通用的服务器返回数据对象<br>
 * 初始化后可以通过isSucceed()返回服务器数据是否调用成功<br>
 * 若服务器数据调用失败，可以通过getErrCode()获取返回的错误码<br>
 * 和通过getErrMsg()获取错误信息<br>
 * 若调用成功，可通过getData(Type)获取Json中data属性中的数据
 */
public class TELDJsonObject {
	/** 由Json字符串创建的JsonObject */
	private JsonObject TopJson;

	public TELDJsonObject(String jsonStr) {
		JsonParser jp = new JsonParser();
		// Bad JSON or a non-object top level makes Gson throw here, so construction fails before
		// any accessor can be used.
		TopJson = jp.parse(jsonStr).getAsJsonObject();
	}

	/**
	 * 返回服务器返回数据是否返回成功
	 * 
	 * @return true服务器返回数据成功，false服务器返回数据失败
	 */
	public boolean isSucceed() {
		try {
			// Only a state of "1" counts as success. A state Gson cannot read as a string, such as
			// an object, is caught and treated as failure.
			return "1".equalsIgnoreCase(TopJson.get("state").getAsString());
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 返回服务器数据返回的错误码
	 * 
	 * @return 服务器返回的错误码
	 */
	public String getErrCode() {
		try {
			return TopJson.get("errcode").getAsString();
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 返回服务器数据返回的错误信息
	 * 
	 * @return 服务器返回的错误信息
	 */
	public String getErrMsg() {
		try {
			return TopJson.get("errmsg").getAsString();
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 将data属性中的Json转换为指定类型的对象
	 * 
	 * @return 转换后的对象
	 */
	public Object getData(Type type) {

		Gson gson = new Gson();
		// A new Gson converts the data member to the given type on each call, and the caller casts
		// the result.
		return gson.fromJson(TopJson.get("data"), type);
	}
}
