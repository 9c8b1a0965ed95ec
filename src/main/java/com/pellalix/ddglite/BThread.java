package com.pellalix.ddglite;

class BThread extends Thread {
	private ClearGLSurfaceView mView;
	private boolean _run = false;
	private long originalTime = 0;
	public long time = 0;
	public long tempTime = 0;
	public long tempTime2 = 0;
	private long lastTime = 0;
	public long beginTime = 0;
	public boolean l2 = false;
	public boolean l3 = false;
	public boolean l4 = false;
	public int count = 0;
	
	public BThread(ClearGLSurfaceView view) {
        mView = view;
	}
	

    public void setRunning(boolean run) {
        _run = run;
    	// Each call resets the clock, so time counts from the latest setRunning.
    	originalTime = System.currentTimeMillis();
    }
    
    public boolean isRunning() {
    	return _run;
    }

    @Override
    public void run() {
    	while (_run) {
    		time = System.currentTimeMillis() - originalTime;
    		// Acts only after more than 9 ms since the last tick, so at most one tick per 10 ms.
    		// Between ticks the loop spins without sleeping.
    		if (time - lastTime > 9){
    			if (!mView.loading){
      				mView.runEngine(time, lastTime);
    			}else{
    				// Loading runs in stages, one per tick: wait a tick, build the scene,
    				// wait for the backdrop, then end loading after 250 ms.
    				if (l4 && time - tempTime2 > 250L){
    					mView.setLoading(false);
    				}else{
    					if (!l2) {
    						tempTime = time;
    						l2 = true;
    					}else{
    						if (!l3){
    					        mView.newDisc();
    					        mView.buildControls();
    					        mView.buildButtons();
    					        mView.buildGround();
    					        mView.buildATV();
    					        mView.buildGauges();
    					        mView.buildBack();
    					        l3 = true;
    						}else{
    							if (!l4 && mView.mRenderer.back.size() > 12) {
    								tempTime2 = time;
    								l4 = true;
    							}
    						}
    					}
    				}
    			}
    			// This also advances during loading, so runEngine first sees the last loading
    			// tick.
    			lastTime = time;
    		}
    	}
    }
}
