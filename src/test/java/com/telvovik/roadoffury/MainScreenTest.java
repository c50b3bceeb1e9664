/*
 * Checks the main task screen against the task strings saved in DataPreferences. Each test writes
 * rows, then opens the screen or runs levelOver. It then compares the states the row buttons show
 * with the saved strings and the money label. As the asserts pair them, the fourth saved field is
 * the state (0 Locked, 1 Unlock, 2 Ongoing, 3 Completed) and the last is progress.
 */
package com.telvovik.roadoffury;

import static com.telvovik.roadoffury.task.Task.TaskState.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.telvovik.roadoffury.data.DataPreferences;
import com.telvovik.roadoffury.screen.EquipScreen;
import com.telvovik.roadoffury.screen.MainScreen;
import com.telvovik.roadoffury.screen.main.TaskButton;
import com.telvovik.roadoffury.screen.main.TaskItem;
import com.telvovik.roadoffury.task.Task.TaskState;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainScreenTest extends GameTest {

    /** The state each row's button shows: its children are ongoing, completed, GET, lock. */
    private List<TaskState> shown() {
        TaskState[] states = new TaskState[6];
        Array<TaskButton> buttons = findAll(TaskButton.class);
        for (int i = 0; i < 6; i++) {
            Array<Actor> c = buttons.get(i).getChildren();
            // The order settles ties: a visible lock wins over GET, and a row showing none of
            // lock, GET or ongoing counts as Completed.
            states[i] = c.get(3).isVisible() ? Locked : c.get(2).isVisible() ? Unlock
                    : c.get(0).isVisible() ? Ongoing : Completed;
        }
        return Arrays.asList(states);
    }

    private String text(Actor label) {
        return ((Label) label).getText().toString();
    }

    @Test
    public void rowsShowSavedTasksAndGetAcceptsAnUnlockedTaskOnly() {
        DataPreferences data = DataPreferences.getInstance();
        // Row 2 is Ongoing at 1 of 3; the label assert below shows that the spaces around the
        // values are tolerated.
        data.setTaskData(2, " 3, 3, 300, 2, 1");
        data.setTaskData(4, "5,500,300,3,500");
        game.toMainScreen();
        frames(1);
        // A Completed row unlocks the Locked row after it; an Ongoing one does not.
        assertEquals(Arrays.asList(Unlock, Locked, Ongoing, Locked, Completed, Unlock), shown());
        assertEquals(Unlock, TaskItem.getTask(5).getTaskState());
        assertEquals("Win 3 levels (1/3)\nReward: 300", text(findAll(TaskItem.class).get(2).getChild(0)));
        assertEquals("Money: 1000", text(findAll(Label.class).peek()));

        // Row 1 is Locked, so pressing it leaves both its saved state 0 and the screen unchanged.
        click(findAll(TaskButton.class).get(1));
        assertTrue(game.getScreen() instanceof MainScreen);
        assertEquals("2,10,200,0,0", data.getTaskData(1));

        // Row 0 shows GET: pressing it saves state 2 (Ongoing) and opens EquipScreen.
        click(findAll(TaskButton.class).get(0));
        assertEquals("1,10,200,2,0", data.getTaskData(0));
        assertTrue(game.getScreen() instanceof EquipScreen);
        assertEquals(AdInterface.EQUIP_SCENE, (int) reported.get(reported.size() - 1));
    }

    /** Each Ongoing task takes its own count of a finished level; reaching the target (capped) completes and pays. */
    @Test
    public void levelOverCompletesAndPaysOngoingTasksAndTheNextRowUnlocks() {
        DataPreferences data = DataPreferences.getInstance();
        data.setTaskData(0, "1,10,200,2,8");
        data.setTaskData(2, "6,5,200,2,0");
        data.setTaskData(3, "2,10,200,3,10");
        int[] counts = {3, 7, 1, 0, 0, 1};
        for (int i = 0; i < 6; i++) {
            TaskItem.getTask(i).levelOver(counts);
        }
        // Task 0 goes from 8 of 10 to exactly 10, capped, with state 3. Task 2 only moves from 0
        // to 1 of 5. Task 1 (state 0) and task 3 (already 3) stay as they were.
        assertEquals("1,10,200,3,10", data.getTaskData(0));
        assertEquals("2,10,200,0,0", data.getTaskData(1));
        assertEquals("6,5,200,2,1", data.getTaskData(2));
        // Only task 0 completed, so its 200 alone lifts money from the 1000 a fresh save shows.
        assertEquals(1200, data.getMoney());

        game.toMainScreen();
        frames(1);
        // Rows 1 and 4 unlock after the Completed rows 0 and 3; row 5 stays Locked because row 4
        // is not Completed.
        assertEquals(Arrays.asList(Completed, Unlock, Ongoing, Completed, Unlock, Locked), shown());
        // levelOver had left task 1 at 0; showing the screen is what saves its unlock.
        assertEquals("2,10,200,1,0", data.getTaskData(1));
        assertEquals("Money: 1200", text(findAll(Label.class).peek()));
    }
}
