/*
 * Places a point relative to the cells holding 101 in a square byte map of 300 by 300 or 120 by
 * 120 cells, stored row by row. Both methods first find the extreme rows and columns among cells
 * holding 101 and clamp the point to just inside them. When the clamped cell holds 0 or -49,
 * getNewMapPoint moves the point to the cell just past the nearest 101 cell in a chosen direction.
 * adjustChargeX walks along the row from the given X, for at most ten cells, to put X next to a
 * change between 101 and 0 or -49. For any other map length, both methods return the input
 * unchanged.
 */
package app.grid.render;

import java.util.HashSet;
import java.util.Set;

/**
 * 地图原点工具类
 */
public class MapPointUtil {

    /**
     * 计算出新的点的位置
     */
    public static int[] getNewMapPoint(byte[] allMapData, int pointX, int pointY) {
        // Returns a new two-element array {x, y}. It holds the input coordinates when the map is
        // null or has another length. When an exception, such as an index outside the map, is
        // caught, it holds whatever has been stored so far.
        int[] points = new int[]{pointX, pointY};
        if (allMapData == null || (allMapData.length != 90000 && allMapData.length != 14400)) {
            return points;
        }
        try {
            // The map side is 300 for 90000 bytes and 120 for 14400.
            int mapWidth = (int) Math.sqrt(allMapData.length);
            Set<Integer> set = new HashSet<>();
            // The extremes start inverted, with min at mapWidth and max at 0, so the first 101
            // cell moves them. Cell i sits at column i % mapWidth and row i / mapWidth; with width
            // 120, i=245 is column 5, row 2.
            int maxX = 0, maxY = 0, minX = mapWidth, minY = mapWidth;
            for (int i = 0; i < allMapData.length; i++) {
                byte allMapDatum = allMapData[i];
                set.add((int) allMapDatum);
                int x = i % mapWidth;
                int y = (int) Math.floor(i / mapWidth);
                if (allMapDatum == 101) {
                    if (x < minX) {
                        minX = x;
                    } else if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    } else if (y > maxY) {
                        maxY = y;
                    }
                }
            }
            // Each coordinate is clamped strictly between the extremes. With minX 10 and maxX 100,
            // x 5 becomes 11 and x 140 becomes 99. The max clamp runs second, so when the extremes
            // are less than two apart it wins and can leave the point on or below the min.
            if (pointX <= minX) {
                pointX = minX + 1;
            }
            if (pointX >= maxX) {
                pointX = maxX - 1;
            }
            if (pointY <= minY) {
                pointY = minY + 1;
            }
            if (pointY >= maxY) {
                pointY = maxY - 1;
            }

            //如果是(-1,-1) 或者(pointX, pointY)>=0
            if ((pointX == -1 && pointY == -1) || (pointX >= 0 && pointY >= 0)) {
                points[0] = pointX;
                points[1] = pointY;
            } else {
                return points;
            }
            //当前点的值为 0 或 -49 时才继续查找
            if (allMapData[pointX + (pointY * mapWidth)] == 0 ||
                    allMapData[pointX + (pointY * mapWidth)] == -49) {
                // Only a clamped cell holding 0 or -49 is searched further; any other value keeps
                // the clamped point. The clamp leaves the point strictly inside whenever both
                // spans are at least two cells, so state 5 is the usual branch. States 1 to 4 need
                // a narrower span, and if no state matches, the state stays 0 and nothing moves.
                int robotMoveStates = 0;
                if (pointX < maxX && pointX > minX && pointY < maxY && pointY > minY) {
                    //点在墙的范围内部
                    robotMoveStates = 5;
                } else if (pointX <= minX && pointY < maxY && pointY > minY) {
                    //点在 X 最小边界上
                    robotMoveStates = 1;
                } else if (pointX >= maxX && pointY < maxY && pointY > minY) {
                    //点在 X 最大边界上
                    robotMoveStates = 2;
                } else if (pointY <= minY && pointX < maxX && pointX > minX) {
                    //点在 Y 最小边界上
                    robotMoveStates = 3;
                } else if (pointY >= maxY && pointX < maxX && pointX > minX) {
                    //点在 Y 最大边界上
                    robotMoveStates = 4;
                }
                // State 1 scans the row rightwards for the first 101 before maxX and puts x one
                // cell past it.
                if (robotMoveStates == 1) {
                    //右侧寻找点
                    for (int i = pointX; i < maxX; i++) {
                        if (allMapData[mapWidth * pointY + i] == 101) {
                            points[0] = i + 1;
                            break;
                        }
                    }
                } else if (robotMoveStates == 2) {
                    //左侧寻找点
                    for (int i = pointX; i > minX; i--) {
                        if (allMapData[mapWidth * pointY + i] == 101) {
                            points[1] = i - 1;
                            break;
                        }
                    }
                } else if (robotMoveStates == 3) {
                    //寻找上面的点
                    for (int i = pointY; i < maxY; i++) {
                        // State 3 scans the column towards larger row indices and puts y one row
                        // past the first 101 cell.
                        if (allMapData[mapWidth * i + pointX] == 101) {
                            points[1] = i + 1;
                            break;
                        }
                    }
                } else if (robotMoveStates == 4) {
                    //寻找下面的点
                    for (int i = pointY; i > minY; i--) {
                        // State 4 scans towards smaller row indices and places y one row before
                        // the 101 cell it finds.
                        if (allMapData[mapWidth * i + pointX] == 101) {
                            points[1] = i - 1;
                            break;
                        }
                    }
                } else if (robotMoveStates == 5) {
                    //寻找四个方向上最近的墙
                    //X 右侧的长度
                    int resultRightX = 0;
                    // State 5 first probes all four directions, up to half the map width each way.
                    // Each probe gives the offset to the first 101 cell, or mapWidth/2 when it
                    // reaches its limit without one. On a 120 map with pointX 30, the right probe
                    // stops at 90 and the left probe at 0. These results only steer the choice
                    // below.
                    int scoreRight = (pointX + (mapWidth / 2)) > (mapWidth - 1) ? mapWidth : (pointX +
                            (mapWidth / 2));
                    for (int i = pointX; i <= scoreRight; i++) {
                        if ((i + (mapWidth * pointY)) < allMapData.length && allMapData[i + (mapWidth * pointY)] == 101) {
                            resultRightX = i - pointX;
                            break;
                        } else if ((i + (mapWidth * pointY)) < allMapData.length && i == scoreRight) {
                            resultRightX = (mapWidth / 2);
                            break;
                        } else if ((i + (mapWidth * pointY)) >= allMapData.length) {
                            resultRightX = i - 1;
                            break;
                        }
                    }
                    //X 左侧的长度
                    int resultLeftX = 0;
                    int scoreLeft = ((pointX - (mapWidth / 2)) < 0 ? 0 : (pointX - (mapWidth / 2)));
                    for (int i = pointX; i >= scoreLeft; i--) {
                        if ((i + (mapWidth * pointY)) < allMapData.length && allMapData[i + (mapWidth * pointY)] == 101) {
                            resultLeftX = pointX - i;
                            break;
                        } else if ((i + (mapWidth * pointY)) < allMapData.length && i == scoreLeft) {
                            resultLeftX = (mapWidth / 2);
                            break;
                        } else if ((i + (mapWidth * pointY)) >= allMapData.length) {
                            resultLeftX = i + 1;
                            break;
                        }
                    }
                    //Y 上面的长度
                    int resultTopY = 0;
                    int scoreTop = (pointY + (mapWidth / 2)) > (mapWidth - 1) ?
                            (mapWidth - 1) : (pointY + (mapWidth / 2));
                    for (int i = pointY; i <= scoreTop; i++) {
                        if ((pointX + (i * mapWidth)) < allMapData.length && allMapData[pointX + (i * mapWidth)] == 101) {
                            resultTopY = i - pointY;
                            break;
                        } else if ((pointX + (i * mapWidth)) < allMapData.length && i == scoreTop) {
                            resultTopY = (mapWidth / 2);
                            break;
                        } else if ((pointX + (i * mapWidth)) >= allMapData.length) {
                            resultTopY = i - 1;
                            break;
                        }
                    }
                    //Y 下面的长度
                    int resultDownY = 0;
                    int scoreDown = ((pointY - (mapWidth / 2)) < 0 ? 0 : (pointY - (mapWidth / 2)));
                    for (int i = pointY; i >= scoreDown; i--) {
                        if ((pointX + (i * mapWidth)) < allMapData.length && allMapData[pointX + (i * mapWidth)] == 101) {
                            resultDownY = pointY - i;
                            break;
                        } else if ((pointX + (i * mapWidth)) < allMapData.length && i == scoreDown) {
                            resultDownY = (mapWidth / 2);
                            break;
                        } else if ((pointX + (i * mapWidth)) >= allMapData.length) {
                            resultDownY = i;
                            break;
                        }
                    }
                    // On each axis, the side whose probe found a wall sooner is kept: left against
                    // right, then lower row index against higher. Ties go to the left and to the
                    // lower rows. The exact distance is then rescanned up to the extremes. The
                    // point moves along the nearer of the two kept directions to the cell just
                    // past that wall, and a tie favours the horizontal move.
                    if (resultLeftX > resultRightX) {
                        if (resultDownY > resultTopY) {
                            int distanceToRight = 0;
                            // If no 101 lies before maxX, the distance stays 0 and the point still
                            // moves one cell. Example: pointX 50 with the nearest 101 at column 53
                            // gives distance 3 and new x 54.
                            for (int i = pointX; i < maxX; i++) {
                                if (allMapData[i + (mapWidth * pointY)] == 101) {
                                    distanceToRight = i - pointX;
                                    break;
                                }
                            }

                            int distanceToUp = 0;
                            // 计算离上面最近墙点的距离
                            for (int i = pointY; i < maxY; i++) {
                                if (allMapData[pointX + (i * mapWidth)] == 101) {
                                    distanceToUp = i - pointY;
                                    break;
                                }
                            }
                            if (distanceToRight <= distanceToUp) {
                                // 右侧更近
                                int newX = pointX + distanceToRight + 1;
                                points[0] = newX;
                            } else {
                                int newY = pointY + distanceToUp + 1;
                                points[1] = newY;

                            }
                        } else {
                            int distanceToRight = 0;
                            for (int i = pointX; i < maxX; i++) {
                                if (allMapData[i + (mapWidth * pointY)] == 101) {
                                    distanceToRight = i - pointX;
                                    break;
                                }
                            }

                            int distanceToDown = 0;
                            // 计算离下面最近墙点的距离
                            for (int i = pointY; i > minY; i--) {
                                if (allMapData[pointX + (i * mapWidth)] == 101) {
                                    distanceToDown = pointY - i;
                                    break;
                                }
                            }
                            if (distanceToRight <= distanceToDown) {
                                // 右侧更近
                                int newX = pointX + distanceToRight + 1;
                                points[0] = newX;
                            } else {
                                // Moving towards lower row indices puts y one row before the wall
                                // cell, mirroring the +1 used for the higher side.
                                int newY = pointY - distanceToDown - 1;
                                points[1] = newY;
                            }
                        }
                    } else {
                        if (resultDownY > resultTopY) {
                            int distanceToLeft = 0;
                            for (int i = pointX; i > minX; i--) {
                                if (allMapData[mapWidth * pointY + i] == 101) {
                                    distanceToLeft = pointX - i;
                                    break;
                                }
                            }
                            int distanceToUp = 0;
                            // 计算离上面最近墙点的距离
                            for (int i = pointY; i < maxY; i++) {
                                if (allMapData[pointX + (i * mapWidth)] == 101) {
                                    distanceToUp = i - pointY;
                                    break;
                                }
                            }
                            if (distanceToLeft <= distanceToUp) {
                                // 左侧更近
                                int newX = pointX - distanceToLeft - 1;
                                points[0] = newX;
                            } else {
                                int newY = pointY + distanceToUp + 1;
                                points[1] = newY;

                            }
                        } else {
                            int distanceToLeft = 0;
                            for (int i = pointX; i > minX; i--) {
                                if (allMapData[mapWidth * pointY + i] == 101) {
                                    distanceToLeft = pointX - i;
                                    break;
                                }
                            }
                            int distanceToDown = 0;
                            // 计算离下面的位置
                            for (int i = pointY; i > minY; i--) {
                                if (allMapData[pointX + (i * mapWidth)] == 101) {
                                    distanceToDown = pointY - i;
                                    break;
                                }
                            }
                            if (distanceToLeft <= distanceToDown) {
                                // 左侧更近
                                int newX = pointX - distanceToLeft - 1;
                                points[0] = newX;
                            } else {
                                int newY = pointY - distanceToDown - 1;
                                points[1] = newY;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 出错时返回当前已有的点
        }
        return points;
    }

    /**
     * 调整充电桩的X的坐标 用来兼容充电桩在X以下的点位的兼容算法
     */
    public static int adjustChargeX(byte[] allMapData, int pointX, int pointY) {
        // Math.ceil on an int gives back the same value, so xValue is the unclamped pointX. The
        // walks below use this X, and only pointY keeps its clamped value for them.
        int xValue = (int) Math.ceil(pointX);
        // 查找失败时返回传入的 X
        int result = xValue;
        if (allMapData == null || (allMapData.length != 90000 && allMapData.length != 14400)) {
            return xValue;
        }
        // These are the same side length and 101 extremes as in getNewMapPoint.
        int mapWidth = (int) Math.sqrt(allMapData.length);
        int maxX = 0, maxY = 0, minX = mapWidth, minY = mapWidth;
        for (int i = 0; i < allMapData.length; i++) {
            byte allMapDatum = allMapData[i];
            int x = i % mapWidth;
            int y = (int) Math.floor(i / mapWidth);
            if (allMapDatum == 101) {
                if (x < minX) {
                    minX = x;
                } else if (x > maxX) {
                    maxX = x;
                }
                if (y < minY) {
                    minY = y;
                } else if (y > maxY) {
                    maxY = y;
                }
            }
        }
        // The clamped X is used only for the early return below.
        if (pointX <= minX) {
            pointX = minX + 1;
        }
        if (pointX >= maxX) {
            pointX = maxX - 1;
        }
        if (pointY <= minY) {
            pointY = minY + 1;
        }
        if (pointY >= maxY) {
            pointY = maxY - 1;
        }
        // A negative input X, or a clamped Y below zero, returns the clamped X without scanning.
        if (xValue < 0 || pointY < 0) {
            return pointX;
        }
        // count includes the starting cell, so each walk inspects at most ten cells before giving
        // up and leaving result at the input X.
        int count = 0;
        int waterWallCount = 10;
        // On a 101 cell, the walk moves towards lower X until it finds a -49 cell and returns the
        // column just after it. Example: X 40 and 39 hold 101 and 38 holds -49, so count reaches 3
        // at 38 and the result is 39.
        if (allMapData[xValue + (mapWidth * pointY)] == 101) {
            // 只有在地图范围内才继续查找
            while (xValue >= 0) {
                count += 1;
                if (allMapData[xValue + (mapWidth * pointY)] == -49) {
                    if (count <= waterWallCount) {
                        result = xValue + 1;
                    }
                    break;
                }
                if (count > waterWallCount) {
                    break;
                }
                xValue -= 1;
            }
        } else if (allMapData[xValue + (mapWidth * pointY)] == 0 || allMapData[xValue + (mapWidth * pointY)] == -49) {
            // 只有在地图范围内才继续查找
            while (xValue <= mapWidth) {
                // On a 0 or -49 cell, the walk moves towards higher X until it finds a 101 cell
                // and returns the column after it. Example: X 40 holds 0 and 41 holds 101, so
                // count is 2 and the result is 42.
                count += 1;
                if (allMapData[xValue + (mapWidth * pointY)] == 101 && count <= waterWallCount) {
                    result = xValue + 1;
                    break;
                }
                if (count > waterWallCount) {
                    break;
                }
                xValue += 1;
            }
        }
        return result;
    }

}
