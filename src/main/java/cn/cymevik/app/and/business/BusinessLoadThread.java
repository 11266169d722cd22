/*
 * Thread whose only job is to call setupLayout on the list view it was created for. The list view
 * runs it in place, so the layout is set before the first feed message arrives.
 */
package cn.cymevik.app.and.business;

class BusinessLoadThread extends Thread {

    final BusinessNewsListView owner;

    BusinessLoadThread(BusinessNewsListView listView) {
        owner = listView;
    }

    @Override
    public void run() {
    	owner.setupLayout();
    }
}
