/*
 * Reads and writes section/key values in a settings file through IniFileTools, using one lazily
 * created instance from getHandle. Each call opens the file again by its path, so no parsed
 * content is kept between calls. Writes create the file when it is absent, set the value and save.
 * Reads fall back to the caller's default when the file is missing, the value is empty or any
 * exception occurs.
 */
package com.qn.ncp.qsy.utils;

import android.util.Log;

import com.qn.lib.net.api.utils.StringUtils;

import java.io.File;

public class ConfigHelper {
    private static ConfigHelper instance = null;
    private ConfigHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConfigHelper getHandle(){
        if (instance==null){
            instance = new ConfigHelper();
        }
        return instance;
    }

    /**
     * Failures are only logged, so the caller gets no signal that a write did not happen.
     */
    public void writeConfig(String szFile,String section,String key,String value){

        IniFileTools inf = null;

        try {
            File oFile = new File(szFile);
            if (oFile.exists()==false){
                //如果不存在，创建文件
                inf = new IniFileTools();
                // A new file is saved empty first and then saved again below after the value is
                // set, so it ends up holding only this entry.
                inf.save(new File(szFile));
            }else {
                //加载配置文件
                inf = new IniFileTools(oFile);
            }

            //写值
            inf.set(section,key,value);
            //保存配置文件
            inf.save(new File(szFile));

        } catch (Exception e) {
            Log.d("qsy",e.getMessage());
        }
    }

    public String readStringConfig(String szFile,String section,String key,String szDefValue){

        IniFileTools inf = null;
        String szRes = szDefValue;

        try {
            File oFile = new File(szFile);
            if (oFile.exists()==true){
                inf = new IniFileTools(new File(szFile));
                // Any exception here, including toString on a null lookup result, lands in the
                // catch and returns szDefValue.
                szRes = inf.get(section,key).toString();
                if (StringUtils.isEmpty(szRes)){
                    szRes = szDefValue;
                }
            }
        } catch (Exception e) {
            szRes = szDefValue;
        }

        return szRes;
    }
    /**
     * Uses the same lookup as readStringConfig and then parses the text as a decimal int. A value
     * such as "12a" makes parseInt throw, and the catch returns szDefValue; an empty value also
     * returns it.
     */
    public int readIntConfig(String szFile,String section,String key,int szDefValue){

        IniFileTools inf = null;
        int nRes = szDefValue;

        try {
            File oFile = new File(szFile);
            if (oFile.exists()==true){
                inf = new IniFileTools(new File(szFile));
                String szRes = inf.get(section,key).toString();
                if (!StringUtils.isEmpty(szRes)){
                    nRes = Integer.parseInt(szRes);
                }
            }
        } catch (Exception e) {
            nRes = szDefValue;
        }

        return nRes;
    }
}
