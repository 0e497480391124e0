/*
 * Pay platforms that need the activity's resume and pause.
 */
package rentebex.ipk.vector;

/**
 * 需要 Activity 生命周期的支付平台
 */
public interface ActivityLifeCycle
{
	void resume();

	void pause();
}
