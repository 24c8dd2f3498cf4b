/*
 * Holds the state of one fishing round. init() places the hook just below the rod tip and spawns
 * four fish, and it must run before update(), because that is where the hook is created. Each
 * update() moves the hook from the controller, spawns a fish every SPAWN_INTERVAL updates while
 * fewer than MAX_FISH exist, advances and removes fish that have left the screen, and then checks
 * for a catch. The first fish found touching the hook ends the round: fishCaught is set, the
 * callback receives that fish, and later updates do nothing until init() runs again.
 */
package com.fennetia.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FishingLogic {
    private final int screenWidth;
    private final int screenHeight;
    private final Random random = new Random();

    private FishingHook hook;
    private final List<FishingFish> fishes = new ArrayList<>();
    private int spawnTimer;
    private boolean fishCaught;
    private Consumer<FishingFish> onFishCaughtCallback;

    private static final int SURFACE_Y = 80;
    private static final int BOTTOM_MARGIN = 30;
    private static final int SIDE_MARGIN = 20;
    private static final int SPAWN_INTERVAL = 40;
    private static final int MAX_FISH = 8;
    private static final double HOOK_RADIUS = 10;

    public FishingLogic(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void init() {
        int hookX = FishingPlayerSprite.getRodTipX(screenWidth / 2);
        int hookY = FishingPlayerSprite.getRodTipY(SURFACE_Y) + 12;
        hook = new FishingHook(hookX, hookY);
        spawnTimer = 0;
        fishCaught = false;
        fishes.clear();
        for (int i = 0; i < 4; i++) {
            spawnFish();
        }
    }

    public void update(FishingController controller) {
        if (fishCaught)
            return;
        // The hook may move from 5 below the surface down to the bottom margin, and stays
        // SIDE_MARGIN in from each side. Example: a height of 240 gives y from 85 to 210.
        hook.update(controller.isUpPressed(), controller.isDownPressed(),
                controller.isLeftPressed(), controller.isRightPressed(),
                SURFACE_Y + 5, screenHeight - BOTTOM_MARGIN,
                SIDE_MARGIN, screenWidth - SIDE_MARGIN);
        spawnTimer++;
        // The timer keeps counting while the tank is full, so a new fish appears on the first
        // update after one leaves.
        if (spawnTimer >= SPAWN_INTERVAL && fishes.size() < MAX_FISH) {
            spawnFish();
            spawnTimer = 0;
        }
        long time = System.currentTimeMillis();
        // Removal goes through the iterator so the list can shrink during the walk without a
        // ConcurrentModificationException.
        Iterator<FishingFish> iter = fishes.iterator();
        while (iter.hasNext()) {
            FishingFish fish = iter.next();
            fish.update(time);
            if (fish.isOffScreen(screenWidth)) {
                iter.remove();
            }
        }
        // Collisions are checked after movement and culling. If several fish overlap the hook,
        // list order decides which one is caught.
        for (FishingFish fish : fishes) {
            if (fish.collidesWith(hook.getX(), hook.getY(), HOOK_RADIUS)) {
                fishCaught = true;
                if (onFishCaughtCallback != null) {
                    onFishCaughtCallback.accept(fish);
                }
                return;
            }
        }
    }

    private void spawnFish() {
        boolean goRight = random.nextBoolean();
        // Spawns 20 to 80 units beyond the edge the fish swims away from, which matches the
        // 80-unit limit in isOffScreen.
        double x = goRight ? (-20 - random.nextDouble() * 60) : (screenWidth + 20 + random.nextDouble() * 60);
        double minY = SURFACE_Y + 30;
        // Fish start between 30 below the surface and 25 above the bottom margin. Example: a
        // height of 240 gives 110 to 185.
        double maxY = screenHeight - BOTTOM_MARGIN - 25;
        double y = minY + random.nextDouble() * (maxY - minY);
        FishingFish.Type type = FishingFish.randomType();
        fishes.add(new FishingFish(x, y, type, goRight));
    }

    public void setOnFishCaught(Consumer<FishingFish> callback) {
        this.onFishCaughtCallback = callback;
    }

    public FishingHook getHook() { return hook; }
    public List<FishingFish> getFishes() { return fishes; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    public int getSurfaceY() { return SURFACE_Y; }
    public int getBottomY() { return screenHeight - BOTTOM_MARGIN; }
    public boolean isFishCaught() { return fishCaught; }
    public double getHookRadius() { return HOOK_RADIUS; }
}
