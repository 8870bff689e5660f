package com.umeng.socialize.callback;

import java.util.Map;

/**
 * Callbacks for a request that returns a map of result values.
 */
public interface DataListener {

	/**
	 * 操作开始时的回调
	 */
   public void onStart() ;
   
   /**
    * 返回结果的回调
    * 
    * @param info 结果数据
    */
   public void onResult(Map<String,Object> info);

}
