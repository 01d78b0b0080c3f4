package toolkit.time;

import java.util.function.Supplier;

import org.apache.commons.lang3.time.StopWatch;

import toolkit.function.RunnableEx;
import toolkit.function.RunnableEx3;
import toolkit.function.SupplierEx2;
import toolkit.function.SupplierEx4;

/**
 * Enables finding the time taken to run an operation.
 * 
 */
public class Timing {

	private final StopWatch stopWatch;

	/**
	 * Stays false until a measurement has finished, so getTime() never reports a reading that was
	 * never taken.
	 */
	private boolean isTimeValid;

	public Timing() {
		stopWatch = new StopWatch();

		isTimeValid = false;
	}

	/**
	 * Returns the time taken by the last operation.
	 * 
	 * @throws IllegalStateException when no time measurement took place since
	 *                               instantiation.
	 * 
	 * @return the measured time in milliseconds.
	 */
	public long getTime() throws IllegalStateException {
		if (!isTimeValid) {
			throw new IllegalStateException("No time measurement took place.");
		}

		return stopWatch.getTime();
	}

	/**
	 * Returns the time taken by running an operation.
	 * 
	 * @return the time taken by running the operation.
	 */
	public long elapsed(Runnable op) {
		// Clearing the watch and the flag first makes getTime() throw until this run ends, instead
		// of returning the previous reading.
		stopWatch.reset();
		isTimeValid = false;

		stopWatch.start();
		try {
			op.run();
		} finally {
			stopWatch.stop();
			isTimeValid = true;
		}

		// The same value that getTime() returns afterwards.
		return stopWatch.getTime();
	}

	/**
	 * Returns the time taken by running an operation.
	 * 
	 * @return the time taken by running the operation.
	 */
	public <E extends Exception> long elapsed(RunnableEx<E> op) throws E {
		stopWatch.reset();
		isTimeValid = false;

		stopWatch.start();
		try {
			op.run();
		} finally {
			stopWatch.stop();
			isTimeValid = true;
		}

		return stopWatch.getTime();
	}

	/**
	 * Returns the time taken by running an operation.
	 * 
	 * @return the time taken by running the operation.
	 */
	public <E extends Exception, E2 extends Exception, E3 extends Exception> long elapsed(RunnableEx3<E, E2, E3> op)
			throws E, E2, E3 {
		stopWatch.reset();
		isTimeValid = false;

		stopWatch.start();
		try {
			op.run();
		} finally {
			stopWatch.stop();
			isTimeValid = true;
		}

		return stopWatch.getTime();
	}

	/**
	 * Runs an operation and measures its execution time, available through
	 * {@link #getTime()}.
	 * 
	 * @return the operation's return value.
	 */
	public <T, E extends Exception, E2 extends Exception, E3 extends Exception, E4 extends Exception> T elapsed(
			SupplierEx4<T, E, E2, E3, E4> op) throws E, E2, E3, E4 {
		// The same reset, start and stop sequence as the Runnable variants; here op's result is
		// returned and the duration is read through getTime().
		stopWatch.reset();
		isTimeValid = false;

		stopWatch.start();
		try {
			return op.get();
		} finally {
			stopWatch.stop();
			isTimeValid = true;
		}
	}

	/**
	 * Runs an operation and measures its execution time, available through
	 * {@link #getTime()}.
	 * 
	 * @return the operation's return value.
	 */
	public <T, E extends Exception, E2 extends Exception> T elapsed(SupplierEx2<T, E, E2> op) throws E, E2 {
		stopWatch.reset();
		isTimeValid = false;

		stopWatch.start();
		try {
			return op.get();
		} finally {
			stopWatch.stop();
			isTimeValid = true;
		}
	}

	/**
	 * Runs an operation and measures its execution time, available through
	 * {@link #getTime()}.
	 * 
	 * @return the operation's return value.
	 */
	public <T> T elapsed(Supplier<T> op) {
		stopWatch.reset();
		isTimeValid = false;

		stopWatch.start();
		try {
			return op.get();
		} finally {
			stopWatch.stop();
			isTimeValid = true;
		}
	}
}
