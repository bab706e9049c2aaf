package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import style_7.kitanalogclocklivewallpaper_7.ServiceTopmost;

/** Touch listener picked by kind: 1 is ServiceTopmost's floating window. */
public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DragTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                ServiceTopmost service = (ServiceTopmost) target;
                // Long press opens the settings, double tap speaks.
                service.gestureDetector.onTouchEvent(event);
                // Raw coordinates: the window moves under the finger, so view coordinates would drift.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        service.dragOffsetX = service.layoutParams.x - (int) event.getRawX();
                        service.dragOffsetY = service.layoutParams.y - (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        service.layoutParams.x = (int) event.getRawX() + service.dragOffsetX;
                        service.layoutParams.y = (int) event.getRawY() + service.dragOffsetY;
                        service.clampToScreen();
                        // The position is saved by ServiceTopmost.onDestroy.
                        service.windowManager.updateViewLayout(service.clockView, service.layoutParams);
                        break;
                }
                return true;
            default:
                return false;
        }
    }
}
