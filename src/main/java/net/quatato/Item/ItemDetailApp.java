/*
 * Mutable holder for one app's settings: name, logo, an ads status, two pairs of banner and
 * interstitial identifiers, a type, a message, a link and a show count. Values go in and out only
 * through the accessors, with no checks. Setters from setFbbanner onward return the value they
 * just stored, while setId, setAppname, setApplogo and setCount return nothing.
 */
package net.quatato.Item;

public class ItemDetailApp {

	private int id;
	private String Appname;
	private String Applogo;
	private String AdsStatus;
	private String FBbaner;
	private String FBintersial;
	private String Admbanner;
	private String Adminter;
	private String Type;
	private String Message;
	private String Link;
	/**
	 * Primitive, so it reads 0 until setCount is called.
	 */
	private int Countshow;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppname() {
		return Appname;
	}

	public void setAppname(String appname) {
		this.Appname = appname;
	}

	public String getApplogo() {
		return Applogo;
	}

	public void setApplogo(String applogo) {
		this.Applogo = applogo;
	}
	
	public Integer getCount() {
		return Countshow;
	}

	/**
	 * The Integer argument is unboxed into the int field, so passing null throws
	 * NullPointerException.
	 */
	public void setCount(Integer countshow) {
		this.Countshow = countshow;
	}


	public String getFbbanner() {
		return FBbaner;
	}

	/**
	 * The assignment expression is returned, so the caller gets back exactly the argument it
	 * passed.
	 */
	public String setFbbanner(String fbbanner) {
		return this.FBbaner = fbbanner;
	}
	
	public String getAdsStatus() {
		return AdsStatus;
	}

	public String setAdsStatus(String adsstatus) {
		return this.AdsStatus = adsstatus;
	}
	
	public String getFbintersial() {
		return FBintersial;
	}

	public String setFBintersial(String fbintersial) {
		return this.FBintersial = fbintersial;
	}
	
	public String getAdmbanner() {
		return Admbanner;
	}

	public String setAdmbanner(String admbanner) {
		return this.Admbanner = admbanner;
	}
	
	public String getAdminter() {
		return Adminter;
	}

	public String setAdminter(String adminter) {
		return this.Adminter = adminter;
	}
	
	public String getTypeAds() {
		return Type;
	}

	public String setTypeAds(String typeads) {
		return this.Type = typeads;
	}
	
	public String getMessage() {
		return Message;
	}

	public String setMessage(String message) {
		return this.Message = message;
	}
	
	public String getLink() {
		return Link;
	}

	public String setLink(String link) {
		return this.Link = link;
	}

}
