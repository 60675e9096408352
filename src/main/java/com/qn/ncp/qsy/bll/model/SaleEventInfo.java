package com.qn.ncp.qsy.bll.model;

/**
 * Flat holder for event, product and company fields in one object. Unlike UnitInfo and
 * UserUnitInfo, it does not implement Serializable, so it cannot be written to Java object streams
 * as it stands. Every field has a plain getter and setter with no validation.
 */
public class SaleEventInfo
{
	private int id;             //活动编号
	private int productsaleid;
	private String zhibao;      //质保
	private String brandname;   //商品品牌
	private String salecompname;   //销售企业名称
	private String eventname;   //活动名称
	private String eventdesc;   //活动介绍
	private String eventcontent;   //活动内容
	private int buycond;        //购买条件
	/**
	 * Prices are ints, so only whole numbers are held. Nothing enforces newfee <= oldfee, and both
	 * read 0 when never set.
	 */
	private int oldfee;         //原价
	private int newfee;         //现价
	/**
	 * Start and end are raw strings with no parsing. No check keeps endtime after starttime, so
	 * any ordering must be done by the caller.
	 */
	private String starttime;   //开始时间
	private String endtime;     //结束时间
	/**
	 * maxcount and leftcount are set independently, and nothing keeps leftcount within
	 * 0..maxcount. Example: setMaxcount(10) followed by setLeftcount(12) is accepted as is.
	 */
	private int maxcount;       //最大数量
	private int leftcount;      //剩余数量
	/**
	 * The accessors getManufatureid/setManufatureid carry this spelling. Renaming the field alone
	 * does not change the property name that callers see.
	 */
	private int manufatureid;      //生产企业编号
	private String productname; //商品名称
	private String classname; //商品大类名称
	private String subclassname; //商品小类名称
	private String typename;    //商品类型
	/**
	 * The ids and names for class and subclass are held separately. Setting an id never refreshes
	 * the matching name.
	 */
	private int classid;
	private int subclassid;
	private String unitdesc;
	private String productdesc;
	private int productid;
	private String productdetailurl;
	private String shortimg;             //商品短图
	private String img1;
	private String img2;
	private String img3;
	private String eventimg;
	/**
	 * salefee1..3, salefeemanager and salefee are independent ints. No sum or relation between
	 * them is computed or checked here.
	 */
	private int salefee1;
	private int salefee2;
	private int salefee3;
	private int salefeemanager;
	private int upsale;
    private int salefee;
    private String manufaturename;
    /**
     * eventtype, givecount and sortid take any int with no range check. An unset field reads 0,
     * which cannot be told apart from an explicit 0.
     */
    private int eventtype;
    private int givecount;
    private int sortid;
    private int salecompid;

    
	/**
	 * @return the id
	 */
	public int getId()
	{
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id)
	{
		this.id = id;
	}
	/**
	 * @return the productsaleid
	 */
	public int getProductsaleid()
	{
		// The getter and setter for productsaleid sit apart in the file, but both read and write
		// this same field.
		return productsaleid;
	}
	
	public String getZhibao() {
		return zhibao;
	}
	public void setZhibao(String zhibao) {
		this.zhibao = zhibao;
	}
	public String getBrandname() {
		return brandname;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	/**
	 * @return the salecompname
	 */
	public String getSalecompname()
	{
		return salecompname;
	}
	/**
	 * @param salecompname the salecompname to set
	 */
	public void setSalecompname(String salecompname)
	{
		this.salecompname = salecompname;
	}
	/**
	 * @param productsaleid the productsaleid to set
	 */
	public void setProductsaleid(int productsaleid)
	{
		this.productsaleid = productsaleid;
	}
	/**
	 * @return the eventname
	 */
	public String getEventname()
	{
		return eventname;
	}
	/**
	 * @param eventname the eventname to set
	 */
	public void setEventname(String eventname)
	{
		this.eventname = eventname;
	}
	/**
	 * @return the eventdesc
	 */
	public String getEventdesc()
	{
		return eventdesc;
	}
	/**
	 * @param eventdesc the eventdesc to set
	 */
	public void setEventdesc(String eventdesc)
	{
		this.eventdesc = eventdesc;
	}
	/**
	 * @return the eventcontent
	 */
	public String getEventcontent()
	{
		return eventcontent;
	}
	/**
	 * @param eventcontent the eventcontent to set
	 */
	public void setEventcontent(String eventcontent)
	{
		this.eventcontent = eventcontent;
	}
	/**
	 * @return the buycond
	 */
	public int getBuycond()
	{
		return buycond;
	}
	/**
	 * @param buycond the buycond to set
	 */
	public void setBuycond(int buycond)
	{
		this.buycond = buycond;
	}
	/**
	 * @return the oldfee
	 */
	public int getOldfee()
	{
		return oldfee;
	}
	/**
	 * @param oldfee the oldfee to set
	 */
	public void setOldfee(int oldfee)
	{
		this.oldfee = oldfee;
	}
	/**
	 * @return the newfee
	 */
	public int getNewfee()
	{
		return newfee;
	}
	/**
	 * @param newfee the newfee to set
	 */
	public void setNewfee(int newfee)
	{
		this.newfee = newfee;
	}
	/**
	 * @return the starttime
	 */
	public String getStarttime()
	{
		return starttime;
	}
	/**
	 * @param starttime the starttime to set
	 */
	public void setStarttime(String starttime)
	{
		this.starttime = starttime;
	}
	/**
	 * @return the endtime
	 */
	public String getEndtime()
	{
		return endtime;
	}
	/**
	 * @param endtime the endtime to set
	 */
	public void setEndtime(String endtime)
	{
		this.endtime = endtime;
	}
	/**
	 * @return the maxcount
	 */
	public int getMaxcount()
	{
		return maxcount;
	}
	/**
	 * @param maxcount the maxcount to set
	 */
	public void setMaxcount(int maxcount)
	{
		this.maxcount = maxcount;
	}
	/**
	 * @return the leftcount
	 */
	public int getLeftcount()
	{
		return leftcount;
	}
	/**
	 * @param leftcount the leftcount to set
	 */
	public void setLeftcount(int leftcount)
	{
		this.leftcount = leftcount;
	}
	
    
 
 
	/**
	 * @return the manufatureid
	 */
	public int getManufatureid()
	{
		return manufatureid;
	}
	/**
	 * @param manufatureid the manufatureid to set
	 */
	public void setManufatureid(int manufatureid)
	{
		this.manufatureid = manufatureid;
	}
	/**
	 * @return the productname
	 */
	public String getProductname()
	{
		return productname;
	}
	/**
	 * @param productname the productname to set
	 */
	public void setProductname(String productname)
	{
		this.productname = productname;
	}
	/**
	 * @return the typename
	 */
	public String getTypename()
	{
		return typename;
	}
	/**
	 * @param typename the typename to set
	 */
	public void setTypename(String typename)
	{
		this.typename = typename;
	}
	/**
	 * @return the classid
	 */
	public int getClassid()
	{
		return classid;
	}
	/**
	 * @param classid the classid to set
	 */
	public void setClassid(int classid)
	{
		this.classid = classid;
	}
	/**
	 * @return the subclassid
	 */
	public int getSubclassid()
	{
		return subclassid;
	}
	/**
	 * @param subclassid the subclassid to set
	 */
	public void setSubclassid(int subclassid)
	{
		this.subclassid = subclassid;
	}
	/**
	 * @return the unitdesc
	 */
	public String getUnitdesc()
	{
		return unitdesc;
	}
	/**
	 * @param unitdesc the unitdesc to set
	 */
	public void setUnitdesc(String unitdesc)
	{
		this.unitdesc = unitdesc;
	}
	/**
	 * @return the productdesc
	 */
	public String getProductdesc()
	{
		return productdesc;
	}
	/**
	 * @param productdesc the productdesc to set
	 */
	public void setProductdesc(String productdesc)
	{
		this.productdesc = productdesc;
	}
	/**
	 * @return the productdetailurl
	 */
	public String getProductdetailurl()
	{
		return productdetailurl;
	}
	/**
	 * @param productdetailurl the productdetailurl to set
	 */
	public void setProductdetailurl(String productdetailurl)
	{
		this.productdetailurl = productdetailurl;
	}
	/**
	 * @return the shortimg
	 */
	public String getShortimg()
	{
		return shortimg;
	}
	/**
	 * @param shortimg the shortimg to set
	 */
	public void setShortimg(String shortimg)
	{
		this.shortimg = shortimg;
	}
	/**
	 * @return the img1
	 */
	public String getImg1()
	{
		return img1;
	}
	/**
	 * @param img1 the img1 to set
	 */
	public void setImg1(String img1)
	{
		this.img1 = img1;
	}
	/**
	 * @return the img2
	 */
	public String getImg2()
	{
		return img2;
	}
	/**
	 * @param img2 the img2 to set
	 */
	public void setImg2(String img2)
	{
		this.img2 = img2;
	}
	/**
	 * @return the img3
	 */
	public String getImg3()
	{
		return img3;
	}
	/**
	 * @param img3 the img3 to set
	 */
	public void setImg3(String img3)
	{
		this.img3 = img3;
	}
	/**
	 * @return the eventimg
	 */
	public String getEventimg()
	{
		return eventimg;
	}
	/**
	 * @param eventimg the eventimg to set
	 */
	public void setEventimg(String eventimg)
	{
		this.eventimg = eventimg;
	}
	/**
	 * @return the classname
	 */
	public String getClassname()
	{
		return classname;
	}
	/**
	 * @param classname the classname to set
	 */
	public void setClassname(String classname)
	{
		this.classname = classname;
	}
	/**
	 * @return the subclassname
	 */
	public String getSubclassname()
	{
		return subclassname;
	}
	/**
	 * @param subclassname the subclassname to set
	 */
	public void setSubclassname(String subclassname)
	{
		this.subclassname = subclassname;
	}
	/**
	 * @return the productid
	 */
	public int getProductid()
	{
		return productid;
	}
	/**
	 * @param productid the productid to set
	 */
	public void setProductid(int productid)
	{
		this.productid = productid;
	}
	/**
	 * @return the salefee1
	 */
	public int getSalefee1()
	{
		return salefee1;
	}
	/**
	 * @param salefee1 the salefee1 to set
	 */
	public void setSalefee1(int salefee1)
	{
		this.salefee1 = salefee1;
	}
	/**
	 * @return the salefee2
	 */
	public int getSalefee2()
	{
		return salefee2;
	}
	/**
	 * @param salefee2 the salefee2 to set
	 */
	public void setSalefee2(int salefee2)
	{
		this.salefee2 = salefee2;
	}
	/**
	 * @return the salefee3
	 */
	public int getSalefee3()
	{
		return salefee3;
	}
	/**
	 * @param salefee3 the salefee3 to set
	 */
	public void setSalefee3(int salefee3)
	{
		this.salefee3 = salefee3;
	}
	/**
	 * @return the salefeemanager
	 */
	public int getSalefeemanager()
	{
		return salefeemanager;
	}
	/**
	 * @param salefeemanager the salefeemanager to set
	 */
	public void setSalefeemanager(int salefeemanager)
	{
		this.salefeemanager = salefeemanager;
	}
	/**
	 * @return the upsale
	 */
	public int getUpsale()
	{
		return upsale;
	}
	/**
	 * @param upsale the upsale to set
	 */
	public void setUpsale(int upsale)
	{
		this.upsale = upsale;
	}
	/**
	 * @return the salefee
	 */
	public int getSalefee()
	{
		return salefee;
	}
	/**
	 * @param salefee the salefee to set
	 */
	public void setSalefee(int salefee)
	{
		this.salefee = salefee;
	}
	/**
	 * @return the manufaturename
	 */
	public String getManufaturename()
	{
		return manufaturename;
	}
	/**
	 * @param manufaturename the manufaturename to set
	 */
	public void setManufaturename(String manufaturename)
	{
		this.manufaturename = manufaturename;
	}
	
	
	/**
	 * @return the eventtype
	 */
	public int getEventtype()
	{
		return eventtype;
	}
	/**
	 * @param eventtype the eventtype to set
	 */
	public void setEventtype(int eventtype)
	{
		this.eventtype = eventtype;
	}
	/**
	 * @return the givecount
	 */
	public int getGivecount()
	{
		return givecount;
	}
	/**
	 * @param givecount the givecount to set
	 */
	public void setGivecount(int givecount)
	{
		this.givecount = givecount;
	}
	/**
	 * @return the sortid
	 */
	public int getSortid()
	{
		return sortid;
	}
	/**
	 * @param sortid the sortid to set
	 */
	public void setSortid(int sortid)
	{
		this.sortid = sortid;
	}
	/**
	 * @return the salecompid
	 */
	public int getSalecompid()
	{
		return salecompid;
	}
	/**
	 * @param salecompid the salecompid to set
	 */
	public void setSalecompid(int salecompid)
	{
		this.salecompid = salecompid;
	}
	
}
