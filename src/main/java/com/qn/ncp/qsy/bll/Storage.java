/*
 * Holds the app's session state in one lazily created shared instance: login credentials and
 * result, role and unit type, location, an ad list, WeChat profile fields and assorted UI flags.
 * Most values live only in memory. Platform id, user type, WeChat union id, password, user code
 * and login type are instead read from and written to the app's config under section "system"
 * through ConfigHelper on every call, so they survive restarts. setLoginUser is the main entry
 * after login: it copies role and unit type from the result and persists the platform id.
 */
package com.qn.ncp.qsy.bll;

import com.qn.lib.net.api.utils.StringUtils;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.itf.QRScanResultEventHandler;
import com.qn.ncp.qsy.ui.ad.AdverNotice;
import com.qn.ncp.qsy.utils.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class Storage {
	public static final String PREFS_NAME = "com.qn.qsy.storage.PrefsFile"; //SharedPreference

	private static Storage instance = null;
	/**
	 * Static handler slot for QR scan results, null until assigned; being static, it is shared no
	 * matter which Storage instance is current.
	 */
	public static QRScanResultEventHandler onScanResult = null;
	private String loginname = ""; // 登录用户名
	private String loginpass = ""; // 登录密码
	/**
	 * In-memory login type, separate from the persisted value behind getStoreLoginType and
	 * setStoreLoginType; neither updates the other.
	 */
	private LoginType loginType = LoginType.Account; // 登录类型
	private boolean hasLogin = false; // 是否登录
	private LoginResult loginUser = null; // 登录的用户的所有信息
	private int platid = 0;
	
	public boolean relayoutdantab = false;
	
	public boolean loc_done = false; //标记是否已经获得当前定位了
	public float loc_radius = 0.0f;
	/**
	 * Default city until a location result overwrites it; the other location fields start at zero
	 * or empty.
	 */
	public String loc_city = "石家庄";
	public String loc_addr = "";
	public float loc_direction = 0.0f;
	public double loc_lat = 0.0f;
	public double loc_lng = 0.0f;
	
	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public int getUnitType() {
		return unitType;
	}

	public void setUnitType(int unitType) {
		this.unitType = unitType;
	}

	/**
	 * roleType defaults to MCHUSER and unitType to 4 until setLoginUser overwrites both from a
	 * login result.
	 */
	private int roleType = RoleType.MCHUSER;
	private int unitType = 4;
	private List<AdverNotice> lsad = null;
	
	public List<AdverNotice> getLsad() {
		return lsad;
	}
	/**
	 * Empties the list in place rather than dropping it, so a list handed in through setLsad is
	 * emptied for its other holders too; does nothing while the list is null.
	 */
	public void clearad(){
		if (lsad != null)
			lsad.clear();
	}
	/**
	 * Creates the list on first add, so getLsad returns null until addad or setLsad has run.
	 */
	public void addad(AdverNotice data){
		if (lsad == null){
			lsad = new ArrayList<AdverNotice>();
		}
		lsad.add(data);
	}
	public void setLsad(List<AdverNotice> lsad) {
		this.lsad = lsad;
	}

	private boolean isLogining = false; //是否正在登录。
	
	private boolean refreshgwc = false;
	
	public boolean isRefreshgwc() {
		return refreshgwc;
	}

	public void setRefreshgwc(boolean refreshgwc) {
		this.refreshgwc = refreshgwc;
	}

	public boolean isLogining() {
		return isLogining;
	}

	public void setLogining(boolean isLogining) {
		this.isLogining = isLogining;
	}

	public LoginResult getLoginUser() {
		return loginUser;
	}

	/**
	 * Passing null clears only loginUser; roleType, unitType and the stored platform id keep their
	 * earlier values.
	 */
	public void setLoginUser(LoginResult loginUser) {
		this.loginUser = loginUser;

		if (loginUser != null){
			// Integer.parseInt throws NumberFormatException when rolecode is null or not a decimal
			// integer, leaving loginUser already set but roleType and unitType unchanged.
			roleType = Integer.parseInt(loginUser.getRolecode());
			unitType = loginUser.getUnittype();
			
			// The platform id goes to the config rather than to a field, so getPlatId still
			// returns it after a restart.
			this.setPlatId(loginUser.getSalecompid());
		}
	}
	
	public void setPlatId(int platid){
		ConfigHelper.getHandle().writeConfig(AppConfig.ConfigFile, "system", "platid", String.valueOf(platid));
	}
	
	/**
	 * Reads the config on each call and returns 0 when no id has been written.
	 */
	public int getPlatId(){
		return ConfigHelper.getHandle().readIntConfig(AppConfig.ConfigFile, "system", "platid", 0);
	}
	
	private Storage() {
	}

	/**
	 * Creates the instance on first use; later calls return that same object until setInstance
	 * replaces it.
	 */
	public static Storage getHandle() {
		if (instance == null)
			instance = new Storage();
		return instance;
	}

	/**
	 * Returns the field as is, so it is null until getHandle or setInstance has run.
	 */
	public static Storage getInstance() {
		return instance;
	}

	/**
	 * Replacing the instance resets only in-memory fields; passing null makes the next getHandle
	 * build a fresh one, while config-backed values stay as stored.
	 */
	public static void setInstance(Storage instance) {
		Storage.instance = instance;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getLoginpass() {
		return loginpass;
	}

	public void setLoginpass(String loginpass) {
		this.loginpass = loginpass;
	}

	public boolean isHasLogin() {
		return hasLogin;
	}

	public void setHasLogin(boolean hasLogin) {
		this.hasLogin = hasLogin;
	}
	
	public LoginType getLoginType() {
		return loginType;
	}

	public void setLoginType(LoginType loginType) {
		this.loginType = loginType;
	}
	
	/**
	 * Returns 0 when no user type has been stored.
	 */
	public int getusertype(){
		return ConfigHelper.getHandle().readIntConfig(AppConfig.ConfigFile, "system", "usertype", 0);
	}
	
	public void setusertype(int tp){
		ConfigHelper.getHandle().writeConfig(AppConfig.ConfigFile, "system", "usertype", String.valueOf(tp));
	}
	
	/**
	 * WeChat profile fields kept in memory only; they start empty or zero, and nothing in this
	 * class persists them.
	 */
	public String wxOpenId = "";
	public String wxUnionId = "";
	public String wxAccess_token = "";
	public String nickName = "";
	public int sex = 0;
	public String headImgUrl = "";
	public String city = "";
	public String country = "";
	public String province = "";
	/**
	 * Persisted union id, separate from the in-memory wxUnionId field; returns an empty string
	 * when none is stored.
	 */
	public String getStoragedUnionid(){
		return ConfigHelper.getHandle().readStringConfig(AppConfig.ConfigFile, "system", "wxunionid", "");
	}
	public void setStoragedUnionid(String unionid){
		ConfigHelper.getHandle().writeConfig(AppConfig.ConfigFile, "system", "wxunionid", unionid);
	}

	public String getStoredPassword(){
		return ConfigHelper.getHandle().readStringConfig(AppConfig.ConfigFile, "system", "password", "");
	}
	public void setStoredPassword(String pwd){
		ConfigHelper.getHandle().writeConfig(AppConfig.ConfigFile, "system", "password", pwd);
	}
	
	public String getStoredUserCode(){
		return ConfigHelper.getHandle().readStringConfig(AppConfig.ConfigFile, "system", "usercode", "");
	}
	public void setStoredUserCode(String code){
		ConfigHelper.getHandle().writeConfig(AppConfig.ConfigFile, "system", "usercode", code);
	}
	
	/**
	 * Stores the enum ordinal, so reordering or inserting LoginType constants changes which type
	 * an already stored value reads back as.
	 */
	public void setStoreLoginType(LoginType lt){
		ConfigHelper.getHandle().writeConfig(AppConfig.ConfigFile, "system", "logintype", String.valueOf(lt.ordinal()));
	}
	public LoginType getStoreLoginType(){
		// When the key is missing, the default "0" selects ordinal 0; only an empty stored value
		// falls back to LoginType.Phone.
		String val = ConfigHelper.getHandle().readStringConfig(AppConfig.ConfigFile, "system", "logintype", "0");
		if (StringUtils.isEmpty(val))
			return LoginType.Phone;
		
		// A non-numeric value throws NumberFormatException, and an ordinal outside
		// LoginType.values() throws ArrayIndexOutOfBoundsException.
		return LoginType.values()[Integer.parseInt(val)];
	}
	
	public int wxPayErrorCode = -3;
	public boolean provsucc = false;
	public String proverrorinfo = "";
	public boolean sharesucc = false;
}
