package driver.cab.com;

import driver.cab.com.ui.fragments.dummy.ModelSignUpPicture;

/**
 * Event wrapper around a single ModelSignUpPicture, despite the field name. The value can be
 * replaced after construction.
 */
public class CallBackEventBus {

    ModelSignUpPicture list;

    public  CallBackEventBus(ModelSignUpPicture value){
        this.list = value;
    }

    public ModelSignUpPicture getList() {
        return list;
    }

    public void setList(ModelSignUpPicture list) {
        this.list = list;
    }
}
