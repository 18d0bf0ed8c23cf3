package com.andy.fast.model.base;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: marker for a model,
 * with the listener its requests report through.
 */
public interface IModel {

    interface CallBackListener {
        void onSuccess(Object o);

        void onFailure(String s);
    }
}
