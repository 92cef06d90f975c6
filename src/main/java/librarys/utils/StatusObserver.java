package librarys.utils;

import java.util.Observer;

/** Receives each finished request as a ResponseProxy. */
public abstract class StatusObserver implements Observer {
}
