/*
 * Polling loop that drives the view: each tick either advances the engine or, while the view is
 * loading, takes one loading stage. Time counts from the last setRunning call, so setRunning(true)
 * should precede start().
 */
package com.pellalix.ddglite;

class BThread extends Thread {
	private ClearGLSurfaceView mView;
	private boolean _run = false;
	private long originalTime = 0;
	public long time = 0;
	public long loadStart = 0;
	public long backdropTime = 0;
	private long lastTime = 0;
	public long beginTime = 0;
	public boolean tickWaited = false;
	public boolean sceneBuilt = false;
	public boolean backdropReady = false;
	public int count = 0;
	
	public BThread(ClearGLSurfaceView view) {
        mView = view;
	}
	

    public void setRunning(boolean run) {
        _run = run;
    	// Called with false too, this still resets the clock origin.
    	originalTime = System.currentTimeMillis();
    }
    
    public boolean isRunning() {
    	return _run;
    }

    @Override
    public void run() {
    	while (_run) {
    		time = System.currentTimeMillis() - originalTime;
    		// A tick fires once more than 9 ms pass since the previous tick; other iterations do
    		// nothing.
    		if (time - lastTime > 9){
    			if (!mView.loading){
      				mView.runEngine(time, lastTime);
    			}else{
    				// Loading runs in stages, one per tick: wait a tick, build the scene,
    				// wait for the backdrop, then end loading after 250 ms.
    				if (backdropReady && time - backdropTime > 250L){
    					mView.setLoading(false);
    				}else{
    					if (!tickWaited) {
    						loadStart = time;
    						tickWaited = true;
    					}else{
    						if (!sceneBuilt){
    					        mView.newDisc();
    					        mView.buildControls();
    					        mView.buildButtons();
    					        mView.buildGround();
    					        mView.buildATV();
    					        mView.buildGauges();
    					        mView.buildBack();
    					        sceneBuilt = true;
    						}else{
    							// The backdrop counts as ready once the renderer's back list holds
    							// more than 12 entries.
    							if (!backdropReady && mView.mRenderer.back.size() > 12) {
    								backdropTime = time;
    								backdropReady = true;
    							}
    						}
    					}
    				}
    			}
    			// Updated only on ticks, so runEngine receives the previous tick's time.
    			lastTime = time;
    		}
    	}
    }
}
