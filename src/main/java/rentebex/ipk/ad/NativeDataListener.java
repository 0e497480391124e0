/*
 * Receives the native-ad data once AdTaskHandler has read it from the plugin.
 */
package rentebex.ipk.ad;

public interface NativeDataListener
{
	void onNativeData(ADNativeData data);
}
