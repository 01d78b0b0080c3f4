/*
 * Checks the TimeTools date formats, including null input and use from many threads. It also
 * checks that Timing measures runnables and suppliers that throw up to four checked exceptions,
 * giving back their result while keeping the last elapsed time in milliseconds.
 */
package toolkit.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import toolkit.function.RunnableEx;
import toolkit.function.RunnableEx3;
import toolkit.function.SupplierEx2;
import toolkit.function.SupplierEx4;

class TimingTest {

    @Test
    void formatsDates() throws ParseException {
        // The slash form becomes year-month with two digits, and input already in the dash form is
        // refused.
        assertEquals("2024-03", TimeTools.normalizeYearMonthDateString("2024/3"));
        assertThrows(ParseException.class, () -> TimeTools.normalizeYearMonthDateString("2024-03"));
        Date date = new Date(1_700_000_000_123L);
        // Both outputs are UTC; the short form stops at minutes and the full form keeps
        // milliseconds. Null gives an empty string.
        assertEquals("2023-11-14T22:13Z", TimeTools.toUtcString(date));
        assertEquals("2023-11-14T22:13:20.123Z", TimeTools.toFullUtcString(date));
        assertEquals("", TimeTools.toUtcString(null));
        assertEquals("", TimeTools.toFullUtcString(null));
        // The timestamp shape is year-month-day followed by six digits for the time of day.
        assertTrue(TimeTools.newTimestampString().matches("\\d{4}-\\d\\d-\\d\\d-\\d{6}"));
    }

    @Test
    void formatsDatesFromManyThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Callable<Boolean>> tasks = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Dates 40 days apart plus t milliseconds give each thread a distinct expected string,
            // worked out on the calling thread first.
            Date date = new Date(t * 40 * 86_400_000L + t);
            String expected = TimeTools.toFullUtcString(date);
            tasks.add(() -> IntStream.range(0, 5000).allMatch(i -> expected.equals(TimeTools.toFullUtcString(date))));
        }
        for (Future<Boolean> result : pool.invokeAll(tasks)) {
            assertTrue(result.get());
        }
        pool.shutdown();
    }

    @Test
    void timesEachForm() throws Exception {
        Timing timing = new Timing();
        // getTime throws until something has been timed.
        assertThrows(IllegalStateException.class, timing::getTime);

        Runnable sleep = () -> sleep(20);
        long time = timing.elapsed(sleep);
        // elapsed returns the milliseconds and keeps them for getTime.
        assertTrue(time >= 20);
        assertEquals(time, timing.getTime());

        RunnableEx<IOException> fails = () -> {
            throw new IOException("x");
        };
        assertThrows(IOException.class, () -> timing.elapsed(fails));
        // After the task throws, getTime must still return without an exception.
        timing.getTime();

        // The elapsed overloads take interfaces with up to four checked exceptions and pass the
        // supplier's value through.
        RunnableEx3<IOException, ParseException, InterruptedException> run3 = () -> sleep(1);
        assertTrue(timing.elapsed(run3) >= 1);

        Supplier<String> supplier = () -> "a";
        SupplierEx2<String, IOException, ParseException> supplier2 = () -> "b";
        SupplierEx4<String, IOException, ParseException, InterruptedException, Exception> supplier4 = () -> {
            sleep(20);
            return "c";
        };
        assertEquals("a", timing.elapsed(supplier));
        assertEquals("b", timing.elapsed(supplier2));
        assertEquals("c", timing.elapsed(supplier4));
        // getTime reflects the last call, which slept 20 milliseconds.
        assertTrue(timing.getTime() >= 20);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is wrapped in an unchecked exception so the lambdas fit Runnable and
            // Supplier, which cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
