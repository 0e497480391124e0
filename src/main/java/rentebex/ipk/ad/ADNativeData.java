/*
 * Holds the fields AdTaskHandler.loadNativeAd copies from the plugin's native-ad JSON; imagePath
 * holds the JSON's image name.
 */
package rentebex.ipk.ad;

/**
 * 原生广告数据
 */
public class ADNativeData
{
	public String adName;
	public String title;
	public String content;
	public String imagePath;
}
